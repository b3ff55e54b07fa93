// Stand-in for gRPC's DelayedStream.DelayedStreamListener: the real listener.
package transport;

public class ListenerWrapper {
    public final StreamListener listener;

    public ListenerWrapper(StreamListener listener) {
        this.listener = listener;
    }
}
