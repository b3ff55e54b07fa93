// Stand-in for Flutter's EventChannel.EventSink, with its end of stream.
package app.streams;

public interface EventStreamSink extends channel.EventSink {
    void endOfStream();
}
