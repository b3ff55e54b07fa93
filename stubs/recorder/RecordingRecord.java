// Stand-in for CameraX's Recorder.RecordingRecord.
package recorder;

public class RecordingRecord {
}
