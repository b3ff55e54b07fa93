// Stand-in for CameraX's Camera2CameraControlImpl: c its executor, r() adds a capture result listener, h its focus-metering control.
package w;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * e() completes its completer at once, whereas CameraX first submits an auto-exposure precapture
 * trigger request.
 */
public class l_2 {
    public final Executor c;
    public final FocusMeteringControl h = new FocusMeteringControl();
    public final List<N_2> listeners = new ArrayList<>();
    public int sessionUpdates;

    public l_2(Executor executor) {
        this.c = executor;
    }

    public static class FocusMeteringControl {
        public int precaptures;

        public void e(CallbackToFutureAdapter.Completer completer) {
            precaptures++;
            completer.set(null);
        }
    }

    public void r(N_2 listener) {
        listeners.add(listener);
    }

    public void onCaptureResult(Object result) {
        for (N_2 listener : new ArrayList<>(listeners)) {
            if (listener.onCaptureResult(result)) {
                listeners.remove(listener);
            }
        }
    }
}
