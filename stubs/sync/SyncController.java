// Stand-in for an unidentified controller that a broadcast has sync on the main thread.
package sync;

public interface SyncController {
    void sync(int reason);
}
