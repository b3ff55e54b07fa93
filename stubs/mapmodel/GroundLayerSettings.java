// Stand-in for Maps' GroundOverlayOptions.
package mapmodel;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class GroundLayerSettings {
    /**
     * False by default here; GroundOverlayOptions starts visible.
     */
    public boolean visible;
    public boolean clickable;
    public float transparency;
    public float anchorU;
    public float anchorV;
    public float width;
    public float height;
    public float bearing;
    public float zIndex;
    public LatLng position;
    public LatLngBounds bounds;
    public ImageDescriptor image;
}
