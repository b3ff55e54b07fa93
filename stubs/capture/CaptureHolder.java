// Stand-in for CameraX's ProcessingRequest: the request callback it reports to.
package capture;

public class CaptureHolder {
    public final CaptureSession session;

    public CaptureHolder(CaptureSession session) {
        this.session = session;
    }
}
