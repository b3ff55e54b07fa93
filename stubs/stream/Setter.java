// Stand-in for Flutter's EventChannel.StreamHandler.
package stream;

public interface Setter {
    void set(Object arguments, StreamSink events);

    void clear();
}
