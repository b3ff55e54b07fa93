// Stand-in for Firestore's AbstractStream: its state, and the status it closed with.
package network;

import app.dispatch2.Log2;
import io.grpc.Status;

public class HttpStream {
    public StreamStatus state = StreamStatus.Initial;
    public Status closeStatus;

    public boolean isStarted() {
        // Only Open counts as started here; Firestore's AbstractStream also counts Starting and
        // Backoff.
        return state == StreamStatus.Open;
    }

    public void inhibitBackoff() {
        Log2.hardAssert("Can only inhibit backoff in a stopped state", !isStarted());
        state = StreamStatus.Initial;
    }

    public void close(StreamStatus finalState, Status status) {
        state = finalState;
        closeStatus = status;
    }
}
