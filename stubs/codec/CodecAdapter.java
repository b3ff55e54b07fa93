// Stand-in for media3's MediaCodecAdapter.
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import decoding.CryptoHolder;
import framelisteners.OnFrameRenderedListener;
import java.nio.ByteBuffer;

public interface CodecAdapter {
    int dequeueInputBuffer();

    int dequeueOutputBuffer(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, CryptoHolder info, long presentationTimeUs, int flags);

    void releaseOutputBuffer(int index, long renderTimeStampNs);

    void releaseOutputRender(int index, boolean render);

    void setVideoScalingMode(int mode);

    void setOutputSurface(Surface surface);

    void setParameters(Bundle params);

    void setFrameListener(OnFrameRenderedListener listener, Handler handler);

    void flush();

    void release();
}
