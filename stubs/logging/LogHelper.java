// Stand-in for CameraX's Logger, under the name PlatformBridge uses.
package logging;

public final class LogHelper extends ErrorLogger {
}
