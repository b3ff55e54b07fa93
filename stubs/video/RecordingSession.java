// Stand-in for CameraX's Recorder.RecordingRecord and its event listener.
package video;

import functional.Callback;

public class RecordingSession extends recorder.RecordingRecord {
    public final Callback<RecordEvent> eventListener;

    public RecordingSession(Callback<RecordEvent> eventListener) {
        this.eventListener = eventListener;
    }
}
