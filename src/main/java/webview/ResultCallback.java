package webview;

/** The reply to a message that webview_flutter posts to the Dart side: whether it was delivered. */
public class ResultCallback {
    public Boolean succeeded;

    public ResultCallback(int kind) {
    }

    public void complete(boolean succeeded) {
        this.succeeded = succeeded;
    }
}
