// Stand-in for Firestore's AbstractStream: its state, and the status it closed with.
package network;

import rpc.CloseStatus;

public class HttpStream {
    public StreamStatus state = StreamStatus.Initial;
    public CloseStatus closeStatus;

    public boolean isStarted() {
        return state == StreamStatus.Open;
    }

    public void close(StreamStatus finalState, CloseStatus status) {
        state = finalState;
        closeStatus = status;
    }
}
