// Stand-in for CameraX's quirk check of a video profile's resolution.
package quirkfilter;

import camerautil.Config;
import profiles.Format2;

public final class ConfigMatcher {
    public static boolean matches(Format2 profile, Config quirks) {
        return !quirks.unsupportedSizes.contains(profile.width + "x" + profile.height);
    }
}
