// Stand-in for CameraX's quirk check of a video profile's resolution.
package quirkfilter;

import camerautil.Config;
import profiles.VideoProfile;

public final class ConfigMatcher {
    public static boolean matches(VideoProfile profile, Config quirks) {
        return !quirks.unsupportedSizes.contains(profile.width + "x" + profile.height);
    }
}
