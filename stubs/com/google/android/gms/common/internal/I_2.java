// Stand-in for Play services' Preconditions.
package com.google.android.gms.common.internal;

public class I_2 {
    public static void k(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static void a(String message, boolean argument) {
        if (!argument) {
            throw new IllegalArgumentException(message);
        }
    }
}
