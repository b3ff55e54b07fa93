// Stand-in for an AbstractStream lambda; kind 1 is handleHealthCheck.
package remote;

public class StreamTask implements Runnable {
    private final HttpStream stream;

    public StreamTask(HttpStream stream, int kind) {
        this.stream = stream;
    }

    @Override
    public void run() {
        if (stream.state == StreamState.Open) {
            stream.state = StreamState.Healthy;
        }
    }
}
