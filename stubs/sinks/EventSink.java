// Stand-in for Flutter's EventChannel.EventSink, under the name that MultiCallback casts to.
package sinks;

public interface EventSink extends channel.EventSink {
}
