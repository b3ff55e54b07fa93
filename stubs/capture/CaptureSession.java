// Stand-in for CameraX's RequestWithCallback: closed is its abort flag, pending completes when the
// image is captured.
package capture;

import futures.Completer;
import preconditions.StateCheck;

public class CaptureSession {
    public final CaptureCallbacks callbacks;
    public final Completer pending = new Completer();
    public boolean closed;
    public boolean completed;

    public CaptureSession(CaptureCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void complete() {
        StateCheck.checkState("The callback can only complete once.", !completed);
        completed = true;
    }
}
