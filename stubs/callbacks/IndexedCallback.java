// Stand-in for a Pigeon reply handler: a reply of more than one element is an error.
package callbacks;

import java.util.List;
import reply.ResultHolder;
import webview.ResultCallback;

public class IndexedCallback implements ResultHolder {
    private final ResultCallback callback;

    public IndexedCallback(ResultCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void send(Object reply) {
        callback.complete(reply instanceof List && ((List<?>) reply).size() <= 1);
    }
}
