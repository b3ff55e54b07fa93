// Stand-in for CameraX's EncoderProfilesProxy.
package profiles;

import java.util.List;

public class Format {
    public final int defaultDuration;
    public final int fileFormat;
    public final List<?> audioProfiles;
    public final List<VideoProfile> videoProfiles;

    public Format(int defaultDuration, int fileFormat, List<?> audioProfiles, List<VideoProfile> videoProfiles) {
        this.defaultDuration = defaultDuration;
        this.fileFormat = fileFormat;
        this.audioProfiles = audioProfiles;
        this.videoProfiles = videoProfiles;
    }

    public List<VideoProfile> videoProfiles() {
        return videoProfiles;
    }

    public int defaultDuration() {
        return defaultDuration;
    }

    public int fileFormat() {
        return fileFormat;
    }

    public List<?> audioProfiles() {
        return audioProfiles;
    }
}
