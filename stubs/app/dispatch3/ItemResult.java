// Stand-in for the Result of MediaBrowserServiceCompat.performLoadItem.
package app.dispatch3;

import receiver.ItemReceiver;

public class ItemResult extends LoadResult {
    public final String id;
    public final ItemReceiver receiver;

    public ItemResult(String id, ItemReceiver receiver, int flags) {
        this.id = id;
        this.receiver = receiver;
    }
}
