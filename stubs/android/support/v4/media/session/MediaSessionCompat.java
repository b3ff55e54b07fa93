// Stand-in for androidx.media's MediaSessionCompat.
package android.support.v4.media.session;

import android.os.Bundle;

public class MediaSessionCompat {
    public static void ensureClassLoader(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(MediaSessionCompat.class.getClassLoader());
        }
    }
}
