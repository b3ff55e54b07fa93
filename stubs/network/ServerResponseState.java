// Stand-in for Firestore's RemoteStore.
package network;

public class ServerResponseState {
    public final OnlineState onlineState = new OnlineState();
    public final WatchStream watchStream = new WatchStream();
    public final WriteStream writeStream = new WriteStream();
    public boolean networkEnabled = true;

    public void disableNetworkInternal() {
        watchStream.close(StreamStatus.Initial, null);
        writeStream.close(StreamStatus.Initial, null);
    }

    public void enableNetwork() {
        networkEnabled = true;
        // Always opens watch; Firestore's needs active listen targets.
        watchStream.state = StreamStatus.Open;
    }
}
