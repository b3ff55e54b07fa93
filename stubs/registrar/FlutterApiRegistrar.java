// Stand-in for CameraX's CameraRepository while it releases: the cameras still releasing, and the
// completer and future of its deinit.
package registrar;

import java.util.HashSet;

public class FlutterApiRegistrar {
    public final Object lock = new Object();
    public final HashSet<Object> listeners = new HashSet<>();
    public Object completer;
    public Object handle;
}
