// Stand-in for ML Kit's multiple-languages result log record builder.
package com.google.android.gms.internal.mlkit_language_id_common;

import java.util.List;

public final class zzjb {
    private List<Object> languages;

    public zzjb zzb(List<Object> languages) {
        this.languages = languages;
        return this;
    }

    public zzjd zzc() {
        return new zzjd(languages);
    }
}
