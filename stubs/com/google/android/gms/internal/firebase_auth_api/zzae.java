// Stand-in for firebase-auth's string helper (nullToEmpty).
package com.google.android.gms.internal.firebase_auth_api;

public final class zzae {
    public static String zzb(String value) {
        return value == null ? "" : value;
    }
}
