// Stand-in for CameraX's Futures.propagate.
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class FutureChains {
    public static void propagate(ListenableFuture<?> input, Completer completer) {
        input.addListener(() -> {
            try {
                completer.set(Futures.getDone(input));
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (CancellationException e) {
                completer.setException(e);
            }
        }, MoreExecutors.directExecutor());
    }
}
