// Stand-in for ML Kit's language identification options log record.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zzit {
    public final zzhu threshold;

    public zzit(zzhu threshold) {
        this.threshold = threshold;
    }
}
