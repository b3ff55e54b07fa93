// Stand-in for CameraX's encoder OutputConfig.
package output;

public class OutputConfig {
}
