// Stand-in for ML Kit common's per-library logger registry: one instance a library name.
package com.google.android.gms.internal.mlkit_common;

import java.util.HashMap;
import java.util.Map;

public final class zzss {
    private static final Map<String, zzss> BY_NAME = new HashMap<>();
    public final String name;

    private zzss(String name) {
        this.name = name;
    }

    public static synchronized zzss zzb(String name) {
        return BY_NAME.computeIfAbsent(name, zzss::new);
    }
}
