// Stand-in for media3's AudioProcessor.
package audioproc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface SoundProcessor {
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());
}
