// Stand-in for Flutter's EventChannel.StreamHandler, under the name that the media plugin uses.
package stream;

public interface Setter {
    void set(Object arguments, StreamSink events);

    void clear();
}
