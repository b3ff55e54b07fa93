package players;

import android.content.Context;
import channel.MethodChannel;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.List;
import java.util.Map;
import result.MethodResult;

/**
 * just_audio's platform player: its own method channel, open until it is disposed. The media
 * player behind it is not part of this build.
 */
public final class PlayerHolder {
    public static PlayerHolder shared;
    public final MethodChannel methodChannel;
    public boolean disposed;

    public PlayerHolder(Context context, BinaryMessenger messenger, String id, Map<?, ?> audioLoadConfiguration,
            List<?> androidAudioEffects, Boolean offloadSchedulingEnabled, boolean useLazyPreparation) {
        // Each player gets its own channel named after its id; id "p1" gives
        // com.ryanheise.just_audio.methods.p1.
        methodChannel = new MethodChannel(messenger, "com.ryanheise.just_audio.methods." + id);
        // Every call on this channel answers notImplemented.
        methodChannel.setMethodCallHandler((call, reply) -> ((MethodResult) reply).notImplemented());
    }

    public void dispose() {
        // Removing the handler stops the channel from answering calls; disposed stays true from
        // here on.
        methodChannel.setMethodCallHandler(null);
        disposed = true;
    }
}
