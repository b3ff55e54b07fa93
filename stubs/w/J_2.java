// Stand-in for a merged CameraCaptureCallback; kind 0 completes its completer when the capture completes.
package w;

public class J_2 {
    public final int kind;
    public final k0.i_2 completer;

    public J_2(int kind, k0.i_2 completer) {
        this.kind = kind;
        this.completer = completer;
    }

    public void onCaptureCompleted(Object result) {
        completer.b(null);
    }
}
