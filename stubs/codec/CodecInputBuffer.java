// Stand-in for CameraX's EncoderImpl.InputBufferImpl.
package codec;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public class CodecInputBuffer {
    public final AtomicBoolean terminated = new AtomicBoolean();
    private CallbackToFutureAdapter.Completer<Void> terminationCompleter;
    public final ListenableFuture<Void> terminationFuture = CallbackToFutureAdapter.getFuture(completer -> {
        terminationCompleter = completer;
        return "Terminate InputBuffer";
    });
    public boolean endOfStream;
    public long presentationTimeUs;

    public void setPresentationTimeUs(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    public boolean submit() {
        if (terminated.getAndSet(true)) {
            return false;
        }
        // Completes termination without queuing anything to a codec, as CameraX's submit does.
        terminationCompleter.set(null);
        return true;
    }
}
