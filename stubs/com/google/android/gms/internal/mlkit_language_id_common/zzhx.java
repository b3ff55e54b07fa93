// Stand-in for ML Kit's logging error code.
package com.google.android.gms.internal.mlkit_language_id_common;

public enum zzhx {
    UNKNOWN_ERROR(0),
    NO_ERROR(1);

    private final int value;

    zzhx(int value) {
        this.value = value;
    }

    public int zza() {
        return value;
    }
}
