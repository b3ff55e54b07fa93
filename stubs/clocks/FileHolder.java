// Stand-in for datatransport's UptimeClock.
package clocks;

import android.os.SystemClock;
import timing.Listener;

public class FileHolder implements Listener {
    public final int kind;

    public FileHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public long getTimeMillis() {
        return SystemClock.elapsedRealtime();
    }
}
