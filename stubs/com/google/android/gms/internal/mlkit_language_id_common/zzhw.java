// Stand-in for ML Kit's logging model type.
package com.google.android.gms.internal.mlkit_language_id_common;

public enum zzhw {
    TYPE_THIN,
    TYPE_THICK
}
