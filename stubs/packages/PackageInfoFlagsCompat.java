// Stand-in for the API 33 outline that builds PackageManager.PackageInfoFlags.
package packages;

import android.content.pm.PackageManager;

public final class PackageInfoFlagsCompat {
    public static PackageManager.PackageInfoFlags permissionFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }
}
