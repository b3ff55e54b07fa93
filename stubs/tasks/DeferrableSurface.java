// Stand-in for CameraX's DeferrableSurface; usedCount counts the live surfaces, instanceCount those
// in use.
package tasks;

import android.util.Log;
import com.google.common.util.concurrent.SettableFuture;
import java.util.concurrent.atomic.AtomicInteger;

public class DeferrableSurface {
    public static final AtomicInteger usedCount = new AtomicInteger();
    public static final AtomicInteger instanceCount = new AtomicInteger();
    public final SettableFuture<Object> terminationFuture = SettableFuture.create();
    public final Object lock = new Object();
    public boolean closed;
    public int useCount;

    public DeferrableSurface() {
        usedCount.incrementAndGet();
    }

    public void onTerminated(int totalCount, int useCount, String prefix) {
        Log.d("DeferrableSurface", prefix + "[total_surfaces=" + totalCount + ", used_surfaces=" + useCount + "](" + this + "}");
    }
}
