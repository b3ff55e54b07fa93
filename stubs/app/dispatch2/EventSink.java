// Stand-in for the unidentified consumer of DispatchRunnable's case 7.
package app.dispatch2;

public interface EventSink {
    void accept(StreamEvent event);
}
