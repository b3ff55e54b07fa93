// Stand-in for CameraX's Recorder: what its video encoder callback reads and calls. The muxer
// itself (a device) is not rebuilt: starting it and writing to it are recorded.
package recorder;

import android.media.MediaMuxer;
import encoder.EncodedChunk;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import output.OutputConfig;

public class Recorder {
    public MediaMuxer muxer;
    public boolean stopping;
    public boolean audioEnabled;
    public EncodedChunk pendingKeyframe;
    public final ArrayDeque<EncodedChunk> pendingAudio = new ArrayDeque<>();
    public final Encoder videoEncoder;
    public OutputConfig videoOutputConfig;
    public RecordingRecord startedFor;
    public final List<EncodedChunk> written = new ArrayList<>();

    public Recorder(Executor encoderExecutor) {
        this.videoEncoder = new Encoder(encoderExecutor);
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setupAndStartMuxer(RecordingRecord record) {
        startedFor = record;
        written.add(pendingKeyframe);
        pendingKeyframe = null;
    }

    public void writeVideoData(EncodedChunk data, RecordingRecord record) {
        written.add(data);
    }

    public static class Encoder {
        public final Executor executor;
        public int keyFrameRequests;

        public Encoder(Executor executor) {
            this.executor = executor;
        }
    }
}
