// Stand-in for an unidentified resource closed on another thread.
package streams;

import java.io.Closeable;
import java.io.IOException;

public class ClosableResource implements Closeable {
    public final Closeable resource;

    public ClosableResource(Closeable resource) {
        this.resource = resource;
    }

    @Override
    public void close() throws IOException {
        resource.close();
    }
}
