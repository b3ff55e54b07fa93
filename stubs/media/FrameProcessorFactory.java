// Stand-in for media3's VideoFrameProcessor.Factory.
package media;

public interface FrameProcessorFactory {
}
