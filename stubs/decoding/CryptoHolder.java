// Stand-in for media3's CryptoInfo.
package decoding;

import android.media.MediaCodec;

public class CryptoHolder {
    public final MediaCodec.CryptoInfo platformInfo = new MediaCodec.CryptoInfo();
}
