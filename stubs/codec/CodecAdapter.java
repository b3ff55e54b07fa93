// Stand-in for media3's MediaCodecAdapter.
package codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import decoding.CryptoHolder;
import framelisteners.Handler4;
import java.nio.ByteBuffer;

public interface CodecAdapter {
    int dequeueInputBuffer2();

    int dequeueOutputBuffer(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat2();

    ByteBuffer getInputBuffer2(int index);

    ByteBuffer getOutputBuffer2(int index);

    void queueInputBuffer2(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer2(int index, CryptoHolder info, long presentationTimeUs, int flags);

    void releaseOutputBuffer2(int index, long renderTimeStampNs);

    void releaseOutputRender(int index, boolean render);

    void setVideoScalingMode2(int mode);

    void setOutputSurface2(Surface surface);

    void setParameters(Bundle params);

    void setFrameListener(Handler4 listener, Handler handler);

    void flush();

    void release();
}
