// Stand-in for ClientCallImpl's StreamClosed task.
package rpccall;

import app.plugin.bridge.PlatformBridge;
import io.grpc.Status;
import rpc.RpcMetadata;

public class CloseTask implements Runnable {
    public final PlatformBridge listener;
    public final Status status;
    public final RpcMetadata trailers;

    public CloseTask(PlatformBridge listener, Status status, RpcMetadata trailers) {
        this.listener = listener;
        this.status = status;
        this.trailers = trailers;
    }

    @Override
    public void run() {
        ((StreamHolder) listener.tertiary).observer.onClose(status, RpcProgress.PROCESSED, trailers);
    }
}
