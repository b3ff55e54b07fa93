// Stand-in for the Result of MediaBrowserServiceCompat.performLoadItem.
package app.dispatch3;

import receiver.ItemReceiver;

public class ItemResult extends LoadResult {
    public ItemResult(String id, ItemReceiver receiver, int flags) {
    }
}
