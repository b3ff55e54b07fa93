// Stand-in for androidx.core's OperationCanceledException.
package async;

public class CanceledException extends RuntimeException {
}
