// Stand-in for ML Kit's single-language result log record builder.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zziy {
    private zziw language;

    public zziy zzb(zziw language) {
        this.language = language;
        return this;
    }

    public zzja zzc() {
        return new zzja(language);
    }
}
