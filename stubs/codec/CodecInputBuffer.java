// Stand-in for CameraX's EncoderImpl.InputBufferImpl.
package codec;

import app.adapter.FutureAdapter;
import java.util.concurrent.atomic.AtomicBoolean;

public class CodecInputBuffer {
    public final AtomicBoolean terminated = new AtomicBoolean();
    public final FutureAdapter.SafeFuture<Void> terminationFuture = new FutureAdapter.SafeFuture<>();
    public boolean endOfStream;
    public long presentationTimeUs;

    public void setPresentationTimeUs(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    public boolean submit() {
        if (terminated.getAndSet(true)) {
            return false;
        }
        terminationFuture.set(null);
        return true;
    }
}
