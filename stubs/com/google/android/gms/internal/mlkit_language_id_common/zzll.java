// Stand-in for ML Kit's log event factory.
package com.google.android.gms.internal.mlkit_language_id_common;

public final class zzll {
    public static zzla zzg(zzhz event, int count) {
        return new zzla(event.modelType, event.options, count);
    }
}
