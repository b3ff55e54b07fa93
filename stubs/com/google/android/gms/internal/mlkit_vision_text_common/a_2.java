// Stand-in for an R8 outline in ML Kit's text recognition package: logs the message with the number.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.util.Log;

public final class a_2 {
    public static void p(int value, String message, String tag) {
        Log.e(tag, message + value);
    }
}
