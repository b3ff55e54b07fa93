package app.media;

import session.SinkHolder;

import stream.Setter;
import stream.StreamSink;

/**
 * kind 0 expects a StreamHost and writes its notifier's sink. Any other kind expects a SinkHolder.
 * An owner of the wrong type throws ClassCastException.
 */
public final class CallbackSetter implements Setter {
    public final Object owner;
    public final int kind;

    public CallbackSetter(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final void clear() {
        // Clearing sets the sink to null, so the owner must check for null before sending.
        switch (kind) {
            case 0:
                StreamHost managerView = (StreamHost) this.owner;
                managerView.notifier.eventSink = null;
                break;
            default:
                SinkHolder mediaSupport = (SinkHolder) this.owner;
                mediaSupport.eventSink = null;
                break;
        }
    }

    @Override
    public final void set(Object arguments, StreamSink request) {
        switch (kind) {
            case 0:
                StreamHost host = (StreamHost) this.owner;
                host.notifier.eventSink = request;
                break;
            default:
                SinkHolder holder = (SinkHolder) this.owner;
                holder.eventSink = request;
                break;
        }
    }
}
