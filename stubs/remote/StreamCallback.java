// Stand-in for Firestore's AbstractStream.StreamObserver.
package remote;

public class StreamCallback {
    public final Object stream;

    public StreamCallback(Object stream) {
        this.stream = stream;
    }
}
