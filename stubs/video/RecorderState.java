// Stand-in for CameraX's Recorder state read by the audio callbacks.
package video;

public class RecorderState {
    public double audioAmplitude;
    public Throwable audioError;
}
