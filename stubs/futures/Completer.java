// Stand-in for CallbackToFutureAdapter.Completer: ends its future with a value or an error.
package futures;

public class Completer<T> {
    public final SafeFuture<T> future = new SafeFuture<>();

    public boolean set(T value) {
        return future.complete(value, null, false);
    }

    public boolean setException(Throwable t) {
        return future.complete(null, t, false);
    }
}
