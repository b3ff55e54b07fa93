// The google_maps_flutter plugin's ground overlay sink.
package overlay;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import mapmodel.ImageDescriptor;

/**
 * Setters for one ground overlay's options. setPosition's width and height are boxed Float, so
 * either may be null, while the other numeric setters take primitives.
 */
public interface GroundOverlaySink {
    void setAnchor(float u, float v);

    void setBounds(LatLngBounds bounds);

    void setClickable(boolean clickable);

    void setIcon(ImageDescriptor image);

    void setPosition(LatLng location, Float width, Float height);

    void setRotation(float bearing);

    void setTransparency(float transparency);

    void setVisible(boolean visible);

    void setZIndex(float zIndex);
}
