// Stand-in for androidx.core's ContextCompat.
package compat;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;

public final class ContextCompat {
    public static ColorStateList getColorStateList(Context context, int id) {
        // Calls Context.getColorStateList directly, which needs API 23, unlike ContextCompat,
        // which also serves older releases.
        return context.getColorStateList(id);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
