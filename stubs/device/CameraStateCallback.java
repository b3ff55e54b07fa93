// Stand-in for Camera2CameraImpl.StateCallback.
package device;

public class CameraStateCallback {
    public final CameraController camera;

    public CameraStateCallback(CameraController camera) {
        this.camera = camera;
    }
}
