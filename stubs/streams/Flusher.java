// Stand-in for an unidentified writer that flushes its output when finished.
package streams;

import java.io.Flushable;
import java.io.IOException;

public class Flusher {
    public boolean closed;
    public final Flushable out;

    public Flusher(Flushable out) {
        this.out = out;
    }

    public void finish() throws IOException {
        out.flush();
    }
}
