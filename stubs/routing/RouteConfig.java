// Stand-in for Google Maps' TileOverlayOptions, under the name the TileOverlayBuilder uses.
package routing;

public class RouteConfig extends mapmodel.TileLayerSettings {
    public RouteTarget target;
}
