// The google_maps_flutter plugin's tile overlay sink.
package overlay;

/**
 * Tile overlay settings, one per setter.
 */
public interface TileOverlaySink {
    void setFadeIn(boolean fadeIn);

    void setTransparency(float transparency);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);
}
