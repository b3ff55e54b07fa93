// Stand-in for an unidentified CameraX task run on another thread while the caller waits.
package processing;

public class PendingTask {
    public final Runnable work;

    public PendingTask(Runnable work) {
        this.work = work;
    }

    public void run() {
        work.run();
    }
}
