// Stand-in for an unidentified CameraX worker whose process() runs its pending work.
package camera;

public class CameraWorker {
    public final Runnable work;

    public CameraWorker(Runnable work) {
        this.work = work;
    }

    public void process() {
        work.run();
    }
}
