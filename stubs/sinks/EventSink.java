// Stand-in for Flutter's EventChannel.EventSink.
package sinks;

public class EventSink {
}
