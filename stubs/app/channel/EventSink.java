// Stand-in for Flutter's MethodChannel.Result, under the name that the task listeners use.
package app.channel;

public interface EventSink extends result.MethodResult {
}
