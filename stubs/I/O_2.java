// Stand-in for CameraX's CaptureConfig.Builder: b() adds a capture callback.
package I;

import java.util.ArrayList;
import java.util.List;

public class O_2 {
    public final List<w.J_2> callbacks = new ArrayList<>();

    public void b(w.J_2 callback) {
        callbacks.add(callback);
    }
}
