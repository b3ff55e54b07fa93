// Stand-in for ML Kit's identified-language log record.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zziw {
    public final String language;
    public final float confidence;

    public zziw(String language, float confidence) {
        this.language = language;
        this.confidence = confidence;
    }
}
