// Stand-in for Firestore's OnlineStateTracker; states are 1 UNKNOWN, 2 ONLINE, 3 OFFLINE.
package network;

public class OnlineState {
    public int value = 1;

    public void set(int state) {
        value = state;
    }
}
