// Stand-in for Firestore's OnlineStateTracker; state 1 is UNKNOWN, 2 ONLINE, 3 OFFLINE.
package remote;

import logging.Logger;

public class OnlineState {
    public Object timeoutTask;
    public int state = 1;

    public void logStatus(String reason) {
        Logger.log(2, "OnlineStateTracker", "Could not reach Cloud Firestore backend. %s", reason);
    }

    public void setState(int state) {
        this.state = state;
    }
}
