// Stand-in for Firestore's AbstractStream: its state, listener, health-check timer and worker queue.
package remote;

import queue.ExecutorProvider;

public class HttpStream {
    public static final long HEALTH_CHECK_TIMEOUT_MS = 10 * 1000;
    public StreamState state = StreamState.Initial;
    public Object healthCheck;
    public final ExecutorProvider queue;
    public final Listener listener;

    public HttpStream(ExecutorProvider queue, Listener listener) {
        this.queue = queue;
        this.listener = listener;
    }

    public interface Listener {
        void onOpen();
    }
}
