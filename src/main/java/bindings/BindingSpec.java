/*
 * An immutable description of one tile overlay: its id, whether its tiles fade in, its
 * transparency, its z-index and its visibility, all set once by the constructor.
 */
package bindings;

/**
 * A tile overlay as the Dart side describes it.
 */
public final class BindingSpec {
    public final String tileOverlayId;
    public final boolean fadeIn;
    public final double transparency;
    public final long zIndex;
    public final boolean visible;

    public BindingSpec(String tileOverlayId, boolean fadeIn, double transparency, long zIndex, boolean visible) {
        this.tileOverlayId = tileOverlayId;
        this.fadeIn = fadeIn;
        this.transparency = transparency;
        this.zIndex = zIndex;
        this.visible = visible;
    }
}
