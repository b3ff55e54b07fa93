// Stand-in for Firestore's RemoteStore: restartPending is its networkEnabled; reset and flush are
// disableNetworkInternal and enableNetwork.
package network;

public class ServerResponseState {
    public final OnlineState onlineState = new OnlineState();
    public final WatchStream watchStream = new WatchStream();
    public final WriteStream writeStream = new WriteStream();
    public boolean restartPending = true;

    public void reset() {
        watchStream.close(StreamStatus.Initial, null);
        writeStream.close(StreamStatus.Initial, null);
    }

    public void flush() {
        restartPending = true;
        watchStream.state = StreamStatus.Open;
    }
}
