package app.media;

import stream.StreamSink;

/** A media plugin's notifier: the sink of its state stream, while the Dart side listens. */
public class StateNotifier {
    public StreamSink eventSink;
}
