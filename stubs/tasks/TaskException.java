// Stand-in for cloudmessaging's MessengerIpcClient.RequestFailedException.
package tasks;

public class TaskException extends Exception {
    public TaskException(String message, Throwable cause) {
        super(message, cause);
    }
}
