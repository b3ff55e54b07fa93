// Stand-in for CallbackToFutureAdapter.SafeFuture: a future that its completer ends once.
package futures;

import com.google.common.util.concurrent.AbstractFuture;

public class SafeFuture<T> extends AbstractFuture<T> {
    boolean complete(T value, Throwable error, boolean cancelled) {
        if (cancelled) {
            return cancel(false);
        }
        return error != null ? setException(error) : set(value);
    }
}
