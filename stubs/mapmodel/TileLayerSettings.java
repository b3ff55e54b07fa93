// Stand-in for Maps' TileOverlayOptions.
package mapmodel;

public class TileLayerSettings {
    public boolean fadeIn = true;
    public boolean visible = true;
    public float zIndex;
    public float transparency;
}
