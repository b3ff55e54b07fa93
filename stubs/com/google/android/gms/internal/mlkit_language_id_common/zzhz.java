// Stand-in for ML Kit's language identification log event builder.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zzhz {
    public zzhw modelType;
    public zzit options;

    public zzhz zzc(zzhw modelType) {
        this.modelType = modelType;
        return this;
    }

    public zzhz zze(zzit options) {
        this.options = options;
        return this;
    }
}
