// Stand-in for CameraX's CallbackToFutureAdapter.SafeFuture: b is its delegate future.
package k0;

import com.google.common.util.concurrent.AbstractFuture;
import java.util.concurrent.Executor;

public class l_2 {
    public final Delegate b = new Delegate();

    public static class Delegate extends AbstractFuture<Object> {
        public void a(Runnable listener, Executor executor) {
            addListener(listener, executor);
        }

        public boolean set(Object value) {
            return super.set(value);
        }
    }
}
