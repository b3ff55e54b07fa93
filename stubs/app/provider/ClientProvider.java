// Stand-in for Firestore's FirestoreClientProvider: the client, made with the instance.
package app.provider;

public class ClientProvider {
    public Object client;

    public ClientProvider(Object client) {
        this.client = client;
    }

    public void ensureClient() {
    }
}
