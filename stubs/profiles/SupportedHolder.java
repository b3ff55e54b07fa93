// Stand-in for CameraX's EncoderProfilesProvider.
package profiles;

public interface SupportedHolder {
    boolean hasProfile(int quality);

    Format getSupportedFormats(int quality);
}
