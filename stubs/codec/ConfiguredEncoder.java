// Stand-in for CameraX's Encoder.
package codec;

public class ConfiguredEncoder {
}
