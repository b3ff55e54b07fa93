// Stand-in for Firebase App Check's AppCheckTokenResult: the token.
package sync;

public class SyncResult {
    public final Object snapshotsInSyncListenerSet;

    public SyncResult(Object token) {
        snapshotsInSyncListenerSet = token;
    }
}
