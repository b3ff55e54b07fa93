/*
 * Carries one result across threads. success stores the tile and error stores null, and each then
 * counts down the single-use latch, so a thread waiting on latch finds tile set once it is
 * released.
 */
package maps;

import android.util.Log;
import java.util.concurrent.CountDownLatch;

/** google_maps_flutter's TileProviderController.Worker: its controller, zoom (id) and the tile got. */
public class ProxyCallback {
    public final Object mediaSession;
    public final int id;
    public final CountDownLatch latch = new CountDownLatch(1);
    public Object tile;

    public ProxyCallback(Object mediaSession, int id) {
        this.mediaSession = mediaSession;
        this.id = id;
    }

    public void success(Object result) {
        tile = result;
        latch.countDown();
    }

    public void error(Throwable error) {
        Log.e("TileProviderController", "Can't get tile", error);
        tile = null;
        latch.countDown();
    }
}
