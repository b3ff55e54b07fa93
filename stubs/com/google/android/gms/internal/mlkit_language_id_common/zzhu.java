// Stand-in for ML Kit's confidence threshold log record.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zzhu {
    public final float confidence;

    public zzhu(float confidence) {
        this.confidence = confidence;
    }
}
