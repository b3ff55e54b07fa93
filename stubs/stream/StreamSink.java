// Stand-in for Flutter's EventChannel.EventSink.
package stream;

public interface StreamSink extends app.streams.EventStreamSink {
    default void send(boolean event) {
        success(event);
    }
}
