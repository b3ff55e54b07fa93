/*
 * Attaches and detaches a stream's event sink on one of two owner types, chosen by kind. set
 * stores the supplied StreamSink and clear sets it to null, so the owner holds a sink only between
 * the two calls. Kind 0 expects a StreamHost and writes to its notifier. Any other kind expects a
 * SinkHolder.
 */
package app.media;

import session.SinkHolder;

import stream.Setter;
import stream.StreamSink;

public final class CallbackSetter implements Setter {
    public final Object owner;
    public final int kind;

    public CallbackSetter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                // An owner of the wrong type for the kind throws ClassCastException here.
                StreamHost host = (StreamHost) this.owner;
                host.notifier.eventSink = null;
                break;
            default:
                SinkHolder holder = (SinkHolder) this.owner;
                holder.eventSink = null;
                break;
        }
    }

    @Override
    public final void set(Object arguments, StreamSink events) {
        switch (kind) {
            case 0:
                StreamHost host = (StreamHost) this.owner;
                host.notifier.eventSink = events;
                break;
            default:
                SinkHolder holder = (SinkHolder) this.owner;
                holder.eventSink = events;
                break;
        }
    }
}
