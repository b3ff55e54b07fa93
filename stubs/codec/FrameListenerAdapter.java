// Stand-in for the adapter that hands MediaCodec's frame-rendered calls to media3's listener.
package codec;

import android.media.MediaCodec;
import framelisteners.Handler4;

public class FrameListenerAdapter implements MediaCodec.OnFrameRenderedListener {
    public final CodecAdapter adapter;
    public final Handler4 listener;
    public final int kind;

    public FrameListenerAdapter(CodecAdapter adapter, Handler4 listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
