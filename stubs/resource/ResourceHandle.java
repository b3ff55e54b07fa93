// Stand-in for java.io.Closeable as the merged code names it.
package resource;

import java.io.Closeable;

public interface ResourceHandle extends Closeable {
}
