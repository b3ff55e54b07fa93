// Stand-in for ML Kit's language identification options log record builder.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zziu {
    private zzhu threshold;

    public zziu zzf(zzhu threshold) {
        this.threshold = threshold;
        return this;
    }

    public zzit zzi() {
        return new zzit(threshold);
    }
}
