// Stand-in for CameraX's LensFacingCameraFilter: keeps the cameras with this lens facing.
package tasks;

public class LensFacingRequest {
    public final int lensFacing;

    public LensFacingRequest(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
