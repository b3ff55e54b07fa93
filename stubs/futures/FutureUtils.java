// Stand-in for CameraX's Futures (app.async.Futures), under the name that MultiCallback uses.
package futures;

import app.async.Futures;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

public class FutureUtils extends Futures {
    public static ListenableFuture nonCancellable(ListenableFuture future) {
        return nonCancellationPropagating(future);
    }

    public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
        addCallback(future, new app.async.FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }
        }, executor);
    }
}
