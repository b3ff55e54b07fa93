// Stand-in for CameraX's VideoEncoderSession.
package encoder;

public class EncoderSession {
    public boolean terminated;

    public void terminate() {
        terminated = true;
    }
}
