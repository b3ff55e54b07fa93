// Stand-in for the registration of Firestore's addSnapshotsInSyncListener.
package app.store;

import app.client.ExecutorListener;
import app.client.QueryClient;

public class ClientListenerRegistration implements ListenerRegistration {
    private final ExecutorListener listener;
    private final QueryClient client;

    public ClientListenerRegistration(ExecutorListener listener, QueryClient client) {
        this.listener = listener;
        this.client = client;
    }

    @Override
    public void remove() {
        listener.mute();
        client.queue.enqueue(() -> client.snapshotsInSyncListeners.remove(listener));
    }
}
