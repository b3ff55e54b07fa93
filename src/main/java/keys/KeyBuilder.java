package keys;

import bindings.BindingSpec;
import common.Holder;
import routing.RouteConfig;

/**
 * Copies a tile overlay's settings into the builder's options and gives back its id.
 */
public final class KeyBuilder {
    public static String buildKey(BindingSpec spec, Holder sink) {
        // sink.value must already hold a RouteConfig, or this cast throws.
        RouteConfig options = (RouteConfig) sink.value;
        options.fadeIn = spec.fadeIn;
        options.transparency = (float) spec.transparency;
        options.zIndex = (float) spec.zIndex;
        options.visible = spec.visible;
        return spec.tileOverlayId;
    }
}
