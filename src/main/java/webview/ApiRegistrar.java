package webview;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * The Pigeon registrar of a proxy-api plugin: its messenger, and the codec that knows its
 * instances.
 */
public class ApiRegistrar {
    public final BinaryMessenger messenger;
    public final DefaultHandle codec;

    public ApiRegistrar(BinaryMessenger messenger, DefaultHandle codec) {
        this.messenger = messenger;
        this.codec = codec;
    }

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    public DefaultHandle codec() {
        return codec;
    }
}
