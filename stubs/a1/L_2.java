// Stand-in for media3's Player.Listener: C onMediaMetadataChanged, t onAudioAttributesChanged, B onCues, F onDeviceInfoChanged.
package a1;

public interface L_2 {
    default void C(D_2 mediaMetadata) {
    }

    default void t(f_2 audioAttributes) {
    }

    default void B(c1.c_2 cueGroup) {
    }

    default void F(F deviceInfo) {
    }
}
