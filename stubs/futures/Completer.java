// Stand-in for CallbackToFutureAdapter.Completer, with the future it completes.
package futures;

import com.google.common.util.concurrent.SettableFuture;

public class Completer extends concurrent.Completer {
    public final SettableFuture<Object> future = SettableFuture.create();

    public boolean complete(Object value) {
        return future.set(value);
    }
}
