// Stand-in for Play services' Preconditions.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class I_2 {
    public static String f(String value, Object message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
