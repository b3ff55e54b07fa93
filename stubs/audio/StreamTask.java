// Stand-in for an AudioStream lambda; kind 3 closes the stream.
package audio;

public class StreamTask implements Runnable {
    private final AudioCapture.Stream stream;

    public StreamTask(AudioCapture.Stream stream, int kind) {
        this.stream = stream;
    }

    @Override
    public void run() {
        stream.closed = true;
    }
}
