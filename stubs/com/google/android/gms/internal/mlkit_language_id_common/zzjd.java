// Stand-in for ML Kit's multiple-languages result log record.
package com.google.android.gms.internal.mlkit_language_id_common;

import java.util.List;

public final class zzjd {
    public final List<Object> languages;

    public zzjd(List<Object> languages) {
        this.languages = languages;
    }
}
