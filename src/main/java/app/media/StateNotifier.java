package app.media;

import stream.StreamSink;

/** A media plugin's notifier. */
public class StateNotifier {
    /**
     * Public and mutable, this is the sink that events go to.
     */
    public StreamSink eventSink;
}
