// Stand-in for a CameraX capture session and the state holder that it closes on the main thread.
package capture;

public class CaptureSession {
    public final Holder holder = new Holder();

    public static class Holder {
        public boolean released;
        public boolean closing;
    }
}
