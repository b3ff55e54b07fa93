// Stand-in for the unidentified event that DispatchRunnable's case 7 hands to its sink.
package app.dispatch2;

public class StreamEvent {
}
