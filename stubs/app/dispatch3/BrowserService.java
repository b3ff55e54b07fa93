// Stand-in for MediaBrowserServiceCompat.
package app.dispatch3;

import android.os.IBinder;
import java.util.HashMap;
import java.util.Map;

public class BrowserService {
    public final HashMap<IBinder, BrowserConnection> connections = new HashMap<>();
    public final Map<String, Object> items = new HashMap<>();

    public void loadItem(String id, LoadResult result) {
        // Unknown ids send nothing, while the library's default sends null.
        if (items.containsKey(id)) {
            result.sendResult(items.get(id));
        }
    }
}
