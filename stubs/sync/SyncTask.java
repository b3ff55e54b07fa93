// Stand-in for an unidentified task.
package sync;

public class SyncTask implements Runnable {
    public final SyncController controller;
    public final int reason;

    public SyncTask(SyncController controller, int reason) {
        this.controller = controller;
        this.reason = reason;
    }

    @Override
    public void run() {
        controller.sync(reason);
    }
}
