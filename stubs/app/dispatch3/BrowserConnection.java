// Stand-in for MediaBrowserServiceCompat.ConnectionRecord.
package app.dispatch3;

import java.util.HashMap;
import java.util.List;

public class BrowserConnection {
    public final HashMap<String, List<util.Pair>> subscriptions = new HashMap<>();
}
