// Stand-in for Flutter's EventChannel.EventSink.
package app.streams;

public interface EventStreamSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
}
