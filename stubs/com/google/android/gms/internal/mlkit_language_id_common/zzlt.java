// Stand-in for ML Kit's logger factory.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zzlt {
    public static zzli zzb(String libraryName) {
        return new zzli(libraryName);
    }
}
