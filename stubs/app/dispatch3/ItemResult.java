// Stand-in for the Result of MediaBrowserServiceCompat.performLoadItem.
package app.dispatch3;

import android.os.Bundle;
import android.os.Parcelable;
import receiver.ItemReceiver;

public class ItemResult extends LoadResult {
    private final ItemReceiver receiver;

    public ItemResult(String id, ItemReceiver receiver, int flags) {
        this.receiver = receiver;
    }

    @Override
    public void sendResult(Object result) {
        super.sendResult(result);
        // Null gives -1 here whatever the flags, while the library decides -1 by its
        // not-implemented flag.
        if (result == null) {
            receiver.send(-1, null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("media_item", (Parcelable) result);
        receiver.send(0, bundle);
    }
}
