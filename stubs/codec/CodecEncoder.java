// Stand-in for CameraX's EncoderImpl: its clock, executor and error state.
package codec;

import android.os.SystemClock;
import java.util.concurrent.Executor;

public class CodecEncoder {
    public final Clock timeSource = new Clock();
    public final Executor executor;
    public Throwable error;

    public CodecEncoder(Executor executor) {
        this.executor = executor;
    }

    public void handleError(int type, String message, Throwable cause) {
        // Only stores the error; CameraX's encoder also reports it to its callback.
        error = new IllegalStateException(type + ": " + message, cause);
    }

    public static class Clock {
        public long uptimeUs() {
            return SystemClock.uptimeMillis() * 1000;
        }
    }
}
