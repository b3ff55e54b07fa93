// Stand-in for ML Kit's internal zzrr, called after a model resource is unpinned; it keeps nothing here.
package com.google.android.gms.internal.mlkit_common;

public final class zzrr {
    public static void zza() {
    }
}
