package session;

import stream.StreamSink;

/** just_audio's BetterEventChannel: the sink while the Dart side listens. */
public class SinkHolder {
    public StreamSink eventSink;
}
