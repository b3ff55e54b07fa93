// Stand-in for ML Kit's telemetry logger; keeps each event's code, error and times.
package com.google.android.gms.internal.mlkit_language_id_common;

import android.content.Context;

import java.util.ArrayList;

public final class zzlk {
    public final ArrayList<long[]> events = new ArrayList<>();

    public static zzlk zza(Context context) {
        return new zzlk();
    }

    public synchronized void zzc(int eventCode, int errorCode, long startMs, long endMs) {
        events.add(new long[] {eventCode, errorCode, startMs, endMs});
    }
}
