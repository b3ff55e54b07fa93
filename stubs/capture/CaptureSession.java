// Stand-in for a merged CameraX class: a capture session with the state holder that it closes on
// the main thread, and RequestWithCallback (closed is its abort flag, pending completes when the
// image is captured).
package capture;

import futures.Completer;
import preconditions.StateCheck;

public class CaptureSession {
    public final Holder holder = new Holder();
    public final CaptureCallbacks callbacks;
    public final Completer<Object> pending = new Completer<>();
    public boolean closed;
    public boolean completed;

    public CaptureSession() {
        this(null);
    }

    public CaptureSession(CaptureCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void complete() {
        StateCheck.checkState("The callback can only complete once.", !completed);
        completed = true;
    }

    public static class Holder {
        public boolean released;
        public boolean closing;
    }
}
