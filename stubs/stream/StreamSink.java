// Stand-in for Flutter's EventChannel.EventSink, under the name that the media plugin uses.
package stream;

public interface StreamSink extends app.streams.EventStreamSink {
    default void send(boolean event) {
        success(event);
    }
}
