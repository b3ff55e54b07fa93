// Stand-in for the adapter that hands MediaCodec's frame-rendered calls to media3's listener.
package codec;

import android.media.MediaCodec;
import framelisteners.OnFrameRenderedListener;

public class FrameListenerAdapter implements MediaCodec.OnFrameRenderedListener {
    public final CodecAdapter adapter;
    public final OnFrameRenderedListener listener;
    public final int kind;

    public FrameListenerAdapter(CodecAdapter adapter, OnFrameRenderedListener listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
