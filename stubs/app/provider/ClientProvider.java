// Stand-in for Firestore's FirestoreClientProvider.
package app.provider;

public class ClientProvider {
    public Object client;

    public ClientProvider(Object client) {
        this.client = client;
    }

    /**
     * Empty here; the real one makes the client when none exists.
     */
    public void ensureClient() {
    }
}
