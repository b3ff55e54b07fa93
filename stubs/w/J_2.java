// Stand-in for a merged CameraCaptureCallback; kind 0 completes its completer when the capture completes.
package w;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class J_2 {
    public final int kind;
    public final CallbackToFutureAdapter.Completer completer;

    public J_2(int kind, CallbackToFutureAdapter.Completer completer) {
        this.kind = kind;
        this.completer = completer;
    }

    public void onCaptureCompleted(Object result) {
        completer.set(null);
    }
}
