// Stand-in for ML Kit's event logger; keeps the events it is given instead of sending them.
package com.google.android.gms.internal.mlkit_language_id_common;

import java.util.ArrayList;

public final class zzli {
    public final String name;
    public final ArrayList<Object> events = new ArrayList<>();
    public final ArrayList<zzhy> eventNames = new ArrayList<>();

    public zzli(String name) {
        this.name = name;
    }

    public void zzc(zzla event, zzhy eventName) {
        zze(event, eventName);
    }

    public synchronized void zze(Object event, zzhy eventName) {
        events.add(event);
        eventNames.add(eventName);
    }
}
