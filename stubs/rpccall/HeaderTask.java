// Stand-in for ClientCallImpl's HeadersRead and MessagesAvailable tasks (one per constructor).
package rpccall;

import app.plugin.bridge.PlatformBridge;
import io.grpc.Metadata;

public class HeaderTask implements Runnable {
    public final PlatformBridge listener;
    public final Metadata headers;
    public final MessageProducer producer;

    public HeaderTask(PlatformBridge listener, Metadata headers) {
        this.listener = listener;
        this.headers = headers;
        this.producer = null;
    }

    public HeaderTask(PlatformBridge listener, MessageProducer producer) {
        this.listener = listener;
        this.headers = null;
        this.producer = producer;
    }

    @Override
    public void run() {
        StreamListener observer = ((StreamHolder) listener.tertiary).observer;
        if (producer != null) {
            observer.onMessagesAvailable(producer);
        } else {
            observer.onHeaders(headers);
        }
    }
}
