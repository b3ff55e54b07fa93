package app.webview;

/**
 * The result callbacks of webview_flutter's calls to the Dart side; kind 3, the WebViewClient
 * callbacks', drops the result.
 */
public final class MessageReply {
    public MessageReply(int kind) {
    }

    /**
     * Receives null on success or the error list from ReplyCallback.
     */
    public void complete(Object error) {
    }
}
