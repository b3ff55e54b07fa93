// Stand-in for CameraX's Recorder.RecordingRecord.
package video;

import functional.Callback;

public class RecordingSession {
    public final Callback<RecordEvent> eventListener;

    public RecordingSession(Callback<RecordEvent> eventListener) {
        this.eventListener = eventListener;
    }
}
