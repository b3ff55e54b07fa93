// Stand-in for an R8-merged lambda: kind 2 runs the index backfill, kind 14 is a Pigeon reply handler.
package functions;

import java.util.List;
import java.util.function.Supplier;
import persistence.IndexBackfillTask;
import reply.ResultHolder;
import webview.RemovalReply;

public class DispatchFunction implements Supplier<Object>, ResultHolder {
    private final Object target;
    private final int kind;

    public DispatchFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return ((IndexBackfillTask) target).backfill();
    }

    @Override
    public void send(Object reply) {
        ((RemovalReply) target).complete(reply instanceof List && ((List<?>) reply).size() <= 1);
    }
}
