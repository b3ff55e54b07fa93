// Stand-in for ML Kit's language identification log event.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zzla {
    public final zzhw modelType;
    public final zzit options;
    public final int count;

    public zzla(zzhw modelType, zzit options, int count) {
        this.modelType = modelType;
        this.options = options;
        this.count = count;
    }
}
