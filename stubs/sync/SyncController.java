// Stand-in for an unidentified controller.
package sync;

public interface SyncController {
    void sync(int reason);
}
