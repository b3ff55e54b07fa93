// Stand-in for media3's DefaultBandwidthMeter.Builder, shrunk.
package com.google.android.gms.common.api.internal;

import android.content.Context;
import java.util.HashMap;
import util.Clock;

public class u_2 {
    public final boolean a = true;
    public final int b = 2000;
    public final Context c;
    public final HashMap<Integer, Long> d = new HashMap<>();
    public final Clock e = Clock.DEFAULT;

    public u_2(Context context) {
        c = context.getApplicationContext();
        // One estimate only; media3 fills each network type.
        d.put(0, 1_000_000L);
    }
}
