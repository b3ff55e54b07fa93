// Stand-in for Flutter's EventChannel.StreamHandler.
package app.streams;

public interface Setter {
    void onListen(Object arguments, EventStreamSink events);

    void onCancel();
}
