// Stand-in for CameraX's BufferProvider, which the encoder hands to the audio source.
package encoder;

public interface BufferProvider {
}
