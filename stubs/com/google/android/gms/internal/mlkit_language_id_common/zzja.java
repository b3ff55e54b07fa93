// Stand-in for ML Kit's single-language result log record.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zzja {
    public final zziw language;

    public zzja(zziw language) {
        this.language = language;
    }
}
