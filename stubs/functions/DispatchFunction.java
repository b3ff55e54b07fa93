// Stand-in for an R8-merged lambda: kind 2 runs the index backfill, kind 14 is a Pigeon reply handler.
package functions;

import callbacks.IndexedCallback;
import java.util.function.Supplier;
import persistence.IndexBackfillTask;
import reply.ResultHolder;
import webview.ResultCallback;

public class DispatchFunction implements Supplier<Object>, ResultHolder {
    private final Object target;
    private final int kind;

    public DispatchFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // kind is ignored here; this always runs the backfill.
        return ((IndexBackfillTask) target).backfill();
    }

    @Override
    public void send(Object reply) {
        new IndexedCallback((ResultCallback) target, kind).send(reply);
    }
}
