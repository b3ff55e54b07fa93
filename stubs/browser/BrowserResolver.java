// Stand-in for androidx.browser's CustomTabsClient.getPackageName: the first browser, among the
// given packages or all, that offers the Custom Tabs service.
package browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public final class BrowserResolver {
    /**
     * Unlike CustomTabsClient, this stub ignores ignoreDefault, never tries the default browser
     * first, and fails on a null list.
     */
    public static String resolve(Context context, List<String> packages, boolean ignoreDefault) {
        PackageManager pm = context.getPackageManager();
        List<String> candidates = new ArrayList<>(packages);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        if (candidates.isEmpty()) {
            for (ResolveInfo info : pm.queryIntentActivities(browser, 0)) {
                candidates.add(info.activityInfo.packageName);
            }
        }
        for (String packageName : candidates) {
            Intent service = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(packageName);
            if (pm.resolveService(service, 0) != null) {
                return packageName;
            }
        }
        return null;
    }
}
