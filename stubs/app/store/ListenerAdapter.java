// Stand-in for the listener of Firestore's addSnapshotsInSyncListener.
package app.store;

import com.google.firebase.firestore.EventListener;

public class ListenerAdapter implements EventListener {
    private final Runnable runnable;

    public ListenerAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onEvent(Object value, Exception error) {
        // Runs even on an error here; Firestore's listener asserts that none arrives.
        runnable.run();
    }
}
