/*
 * Sends one map to an event sink when run; TaskCompleteHandler posts it to a handler. Kind 0 also
 * ends the stream after the map, fitting a one-shot result, while other kinds only send it.
 */
package app.dispatch;

import app.streams.EventStreamSink;

import java.util.HashMap;

public final class CallbackRunnable implements Runnable {
    public final EventStreamSink callback;
    public final HashMap data;
    public final int kind;
    public CallbackRunnable(EventStreamSink sink,HashMap map , int kind) {
        this.kind = kind;
        this.callback=sink;
        this.data=map;

    }

    @Override
    public final void run() {
        switch (kind){
            case 0: {
                EventStreamSink sink = callback;
                sink.success(data);
                sink.endOfStream();
                break;
            }
            default:
                callback.success(data);
        }
    }
}
