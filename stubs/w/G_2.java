// Stand-in for a merged ResultListener.Checker; kind 1 accepts a converged auto-exposure state.
package w;

import android.hardware.camera2.CaptureResult;

public class G_2 {
    public final int kind;

    public G_2(int kind) {
        this.kind = kind;
    }

    public boolean a(Object result) {
        Integer aeState = ((CaptureResult) result).get(CaptureResult.CONTROL_AE_STATE);
        return aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED;
    }
}
