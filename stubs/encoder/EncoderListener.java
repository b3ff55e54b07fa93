// Stand-in for CameraX's EncoderCallback.
package encoder;

import output.OutputConfig;

public interface EncoderListener {
    void onEncodeError(EncodeError error);

    void onEncodeStop();

    void onEncodedData(EncodedChunk data);

    void setListener(OutputConfig config);
}
