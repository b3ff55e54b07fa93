package webview;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.function.Supplier;

/** The Pigeon api of webview_flutter's instance manager: messages to the Dart side's manager. */
public class InstanceApi {
    /**
     * A supplier, so the standard codec is fetched on each use rather than held.
     */
    public static final Supplier<Object> codecProvider = () -> StandardMessageCodec.INSTANCE;
    public final BinaryMessenger messenger;

    public InstanceApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
