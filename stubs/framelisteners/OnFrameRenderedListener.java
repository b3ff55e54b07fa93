// Stand-in for media3's MediaCodecAdapter.OnFrameRenderedListener.
package framelisteners;

import codec.CodecAdapter;

public interface OnFrameRenderedListener {
    void onFrameRendered(CodecAdapter codec, long presentationTimeUs, long nanoTime);
}
