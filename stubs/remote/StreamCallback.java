// Stand-in for Firestore's AbstractStream.StreamObserver, under the name that TaskDispatcher uses.
package remote;

public class StreamCallback extends network.StreamState {
    public StreamCallback(Object stream) {
        super(stream);
    }
}
