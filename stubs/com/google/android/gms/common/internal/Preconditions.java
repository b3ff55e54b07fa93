// Stand-in for Play services' Preconditions.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public class Preconditions {
    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static String e(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
