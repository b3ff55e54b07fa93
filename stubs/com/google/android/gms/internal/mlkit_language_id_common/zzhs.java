// Stand-in for ML Kit's confidence threshold log record builder.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zzhs {
    private float confidence;

    public zzhs zza(float confidence) {
        this.confidence = confidence;
        return this;
    }

    public zzhu zzb() {
        return new zzhu(confidence);
    }
}
