package app.webview;

import java.util.List;

import reply.ResultHolder;

/**
 * The Dart side's reply to a webview_flutter call, handed to its callback: null for success (a
 * list of at most one item), else the error list or the missing answer.
 */
public class ReplyCallback implements ResultHolder {
    public final MessageReply reply;

    public ReplyCallback(MessageReply reply, int kind) {
        this.reply = reply;
    }

    @Override
    public void send(Object answer) {
        // Lists of size 0 or 1 count as success and become null; longer lists and non-lists pass
        // through.
        reply.complete(answer instanceof List && ((List<?>) answer).size() <= 1 ? null : answer);
    }
}
