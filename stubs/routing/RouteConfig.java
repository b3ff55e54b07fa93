// Stand-in for Google Maps' TileOverlayOptions.
package routing;

public class RouteConfig {
    public RouteTarget target;
    public boolean fadeIn = true;
    public float transparency;
    public float zIndex;
    public boolean visible = true;
}
