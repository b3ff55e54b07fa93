// Stand-in for Firestore's EventManager.ListenOptions.
package app.client;

public class ListenOptions {
    public boolean documentMetadataChanges;
    public boolean queryMetadataChanges;
    public boolean waitForSync;
    public int source;
}
