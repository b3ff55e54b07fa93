// Stand-in for ML Kit's identified-language log record builder.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zziv {
    private String language;
    private float confidence;

    public zziv zzb(String language) {
        this.language = language;
        return this;
    }

    public zziv zza(float confidence) {
        this.confidence = confidence;
        return this;
    }

    public zziw zzc() {
        return new zziw(language, confidence);
    }
}
