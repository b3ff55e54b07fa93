// Stand-in for the R8-merged class s_2; here ReLinker's logger and google_maps_flutter's
// TileProviderController (b its tile overlay id, c its Dart API: messenger and channel suffix).
package android.support.v4.media.session;

import android.util.Log;
import app.holder.RpcChannel;
import java.util.Locale;

public class s_2 {
    public Object b;
    public Object c;

    public s_2() {
    }

    public s_2(RpcChannel api, String tileOverlayId) {
        c = api;
        b = tileOverlayId;
    }

    public static void d0(String format, Object... args) {
        Log.d("ReLinker", String.format(Locale.US, format, args));
    }
}
