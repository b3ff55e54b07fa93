// Stand-in for CameraX's Logger, under the name that DispatchRunnable uses.
package log;

public class ErrorLogger extends logging.ErrorLogger {
}
