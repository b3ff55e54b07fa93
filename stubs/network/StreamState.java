// Stand-in for Firestore's AbstractStream.StreamObserver: the stream it reports to.
package network;

public class StreamState {
    public final Object stream;

    public StreamState(Object stream) {
        this.stream = stream;
    }
}
