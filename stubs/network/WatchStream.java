// Stand-in for Firestore's WatchStream; start is its inhibitBackoff.
package network;

import app.dispatch2.Log2;

public class WatchStream extends HttpStream {
    public void start() {
        Log2.hardAssert("Can only inhibit backoff in a stopped state", !isStarted());
        state = StreamStatus.Initial;
    }
}
