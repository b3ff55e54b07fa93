// Stand-in for CameraX's Camera2CameraImpl: its state (an unboxed enum) and the open and close steps.
package device;

public class CameraController {
    public int state;

    public void retryOpen() {
        state = 8;
    }

    public void finishClose(boolean reopen) {
        state = reopen ? 10 : 3;
    }
}
