package app.events;

import channel.EventSink;

/** A plugin's event sink that hands each event to the channel's sink on the main thread. */
public class EventSinkHolder {
    /**
     * The channel's sink, fixed at construction.
     */
    public final EventSink eventSink;

    public EventSinkHolder(EventSink eventSink) {
        this.eventSink = eventSink;
    }
}
