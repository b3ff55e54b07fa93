// Stand-in for the merged runnable of CameraX's EncoderImpl; kind 4 requests a key frame.
package recorder;

public class EncoderTask implements Runnable {
    public final Recorder.Encoder encoder;
    public final int kind;

    public EncoderTask(Recorder.Encoder encoder, int kind) {
        this.encoder = encoder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            encoder.keyFrameRequests++;
        }
    }
}
