// Stand-in for CameraX's ImmutableEncoderProfilesProxy.create.
package profiles;

import java.util.List;

public final class FormatGroup {
    public static Format create(int defaultDuration, int fileFormat, List<?> audioProfiles, List<VideoProfile> videoProfiles) {
        return new Format(defaultDuration, fileFormat, audioProfiles, videoProfiles);
    }
}
