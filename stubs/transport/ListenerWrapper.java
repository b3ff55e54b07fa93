// Stand-in for gRPC's DelayedStream.DelayedStreamListener.
package transport;

public class ListenerWrapper {
    public final StreamListener listener;

    public ListenerWrapper(StreamListener listener) {
        this.listener = listener;
    }
}
