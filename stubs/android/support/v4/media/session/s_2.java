// Stand-in for the R8-merged class s_2: ReLinker's logger (d0), FlutterInjector (b0(), its
// FlutterLoader in b), the maps plugin's TileProviderController (b its tile overlay id, c its Dart
// API: messenger and channel suffix), and
// Firestore's IndexBackfiller.Scheduler (the queue c, the backfiller d, the scheduled task b).
package android.support.v4.media.session;

import android.util.Log;
import app.holder.RpcChannel;
import java.util.Locale;
import loaders.Engine;

public class s_2 {
    private static s_2 injector;
    public Object b;
    public Object c;
    public Object d;

    public s_2() {
    }

    public s_2(Object queue, Object backfiller) {
        c = queue;
        d = backfiller;
    }

    public s_2(RpcChannel api, String tileOverlayId) {
        c = api;
        b = tileOverlayId;
    }

    public static synchronized s_2 b0() {
        if (injector == null) {
            injector = new s_2();
            injector.b = new Engine();
        }
        return injector;
    }

    public static void d0(String format, Object... args) {
        Log.d("ReLinker", String.format(Locale.US, format, args));
    }
}
