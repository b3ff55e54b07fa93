// Stand-in for ML Kit's immutable list builder.
package com.google.android.gms.internal.mlkit_language_id_common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzr {
    private final ArrayList<Object> items = new ArrayList<>();

    public zzr zzb(Object item) {
        items.add(item);
        return this;
    }

    public List<Object> zzc() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
