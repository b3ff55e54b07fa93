// Stand-in for CameraX's AudioSource; state is 1 CONFIGURED, 2 STARTED, 3 RELEASED.
package audio;

import encoder.BufferProvider;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioCapture {
    public int state = 1;
    public BufferProvider bufferProvider;
    public double amplitude;
    public final Monitor monitor = new Monitor();
    public final Stream stream;

    public AudioCapture(Executor executor) {
        stream = new Stream(executor);
    }

    public void setBufferProvider(BufferProvider provider) {
        bufferProvider = provider;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void resetState() {
        amplitude = 0;
    }

    public static class Monitor {
        public final AtomicBoolean stopped = new AtomicBoolean();
    }

    public static class Stream {
        public final AtomicBoolean released = new AtomicBoolean();
        public final Executor executor;
        public boolean closed;

        Stream(Executor executor) {
            this.executor = executor;
        }
    }
}
