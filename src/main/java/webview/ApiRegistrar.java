package webview;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * The Pigeon registrar of a proxy-api plugin: its messenger, and the codec that knows its
 * instances.
 */
public class ApiRegistrar {
    public final BinaryMessenger messenger;
    public final PigeonCodec codec;

    public ApiRegistrar(BinaryMessenger messenger, PigeonCodec codec) {
        this.messenger = messenger;
        this.codec = codec;
    }

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    /**
     * Returns the single codec given at construction, so apis sharing this registrar share its
     * identifier maps.
     */
    public PigeonCodec codec() {
        return codec;
    }
}
