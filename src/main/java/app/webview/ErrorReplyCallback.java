package app.webview;

/** The Dart side's reply to a webview_flutter call, as ReplyCallback, for another set of kinds. */
public class ErrorReplyCallback extends ReplyCallback {
    public ErrorReplyCallback(MessageReply reply, int kind) {
        // kind reaches ReplyCallback, which does not keep it.
        super(reply, kind);
    }
}
