package webview;

/** The reply to a message that webview_flutter posts to the Dart side; JavaScriptChannel.postMessage's (kind 1) drops it. */
public class ResultCallback {
    public ResultCallback(int kind) {
    }

    /**
     * Does nothing by default; a subclass that needs the outcome overrides this.
     */
    public void complete(boolean succeeded) {
    }
}
