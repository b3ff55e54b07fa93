// Stand-in for CallbackToFutureAdapter.Completer: ends its future with a value or an error.
package futures;

/**
 * This never fails its future if garbage-collected unset, unlike AndroidX.
 */
public class Completer<T> {
    public final SafeFuture<T> future = new SafeFuture<>();

    public boolean set(T value) {
        return future.complete(value, null, false);
    }

    @SuppressWarnings("unchecked")
    public boolean complete(Object value) {
        return set((T) value);
    }

    public boolean setException(Throwable t) {
        return future.complete(null, t, false);
    }
}
