// Stand-in for androidx.browser's CustomTabsIntent.Builder and the CustomTabsIntent it builds.
package urllauncher;

import android.content.Intent;
import android.os.Bundle;

public class CustomTabsBuilder {
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    /**
     * Adds only the session extra; androidx.browser also writes others, such as the instant-apps
     * flag.
     */
    public Built build() {
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        return new Built(intent, null);
    }

    public static class Built {
        public final Intent intent;
        public final Bundle startAnimationBundle;

        public Built(Intent intent, Bundle startAnimationBundle) {
            this.intent = intent;
            this.startAnimationBundle = startAnimationBundle;
        }
    }
}
