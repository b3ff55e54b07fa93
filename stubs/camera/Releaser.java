// Stand-in for an unidentified CameraX resource released once on its executor.
package camera;

public class Releaser {
    public boolean released;

    public void release() {
        released = true;
    }
}
