// Stand-in for camera2-compat's CaptureCallbackExecutorWrapper: the callback that it wraps.
package app.holder;

public class CaptureCallbackHolder {
    public final Object callback;

    public CaptureCallbackHolder(Object callback) {
        this.callback = callback;
    }
}
