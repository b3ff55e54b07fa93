// Stand-in for the Flutter engine's LocalizationChannel: "flutter/localization", whose
// Localization.getStringResource calls its handler answers.
package channels;

import channel.MethodChannel;
import handlers.DispatchHandler;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.Map;
import result.MethodResult;

public class ResultHolder {
    public final MethodChannel channel;
    public DispatchHandler handler;

    public ResultHolder(BinaryMessenger messenger) {
        // Flutter builds this channel with JSONMethodCodec; here arguments arrive as a map.
        channel = new MethodChannel(messenger, "flutter/localization");
        channel.setMethodCallHandler((call, result) -> {
            MethodResult reply = (MethodResult) result;
            if (call.method.equals("Localization.getStringResource")) {
                Map<?, ?> arguments = (Map<?, ?>) call.arguments;
                reply.success(handler.getStringResource((String) arguments.get("key"), (String) arguments.get("locale")));
            } else {
                reply.notImplemented();
            }
        });
    }
}
