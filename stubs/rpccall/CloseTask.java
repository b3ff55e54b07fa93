// Stand-in for ClientCallImpl's StreamClosed task.
package rpccall;

import app.plugin.bridge.PlatformBridge;
import io.grpc.Status;
import io.grpc.Metadata;

public class CloseTask implements Runnable {
    public final PlatformBridge listener;
    public final Status status;
    public final Metadata trailers;

    public CloseTask(PlatformBridge listener, Status status, Metadata trailers) {
        this.listener = listener;
        this.status = status;
        this.trailers = trailers;
    }

    @Override
    public void run() {
        ((StreamHolder) listener.tertiary).observer.onClose(status, RpcProgress.PROCESSED, trailers);
    }
}
