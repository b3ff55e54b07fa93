package plugin;

import channel.EventSink;

/** file_picker's MethodResultWrapper (app.events.EventSinkHolder) under the name its error path uses. */
public class EventSinkHolder extends app.events.EventSinkHolder {
    public final EventSink sink;

    public EventSinkHolder(EventSink sink) {
        super(sink);
        // Kept here too, so sink is readable through this type.
        this.sink = sink;
    }
}
