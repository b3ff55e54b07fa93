package storage;

import java.util.HashMap;

/** FlutterFirebaseStoragePlugin: its event channels' stream handlers, each by the action that cancels it. */
public class ImageWriter {
    public static final HashMap<String, Object> cache = new HashMap<>();
    public final HashMap<String, Runnable> streamHandlers = new HashMap<>();

    /**
     * Runs every cancel action, then empties the map so that none of them runs twice.
     */
    public void finish() {
        for (Runnable onCancel : streamHandlers.values()) {
            onCancel.run();
        }
        streamHandlers.clear();
    }
}
