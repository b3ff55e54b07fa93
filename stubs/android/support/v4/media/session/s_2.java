// Stand-in for the R8-merged class s_2: ReLinker's logger (d0), and Firestore's
// IndexBackfiller.Scheduler (the queue c, the backfiller d, the scheduled task b).
package android.support.v4.media.session;

import android.util.Log;
import java.util.Locale;

public class s_2 {
    public Object b;
    public final Object c;
    public final Object d;

    public s_2() {
        this(null, null);
    }

    public s_2(Object queue, Object backfiller) {
        c = queue;
        d = backfiller;
    }

    public static void d0(String format, Object... args) {
        Log.d("ReLinker", String.format(Locale.US, format, args));
    }
}
