/*
 * Single-method callback that receives each new Location it is handed.
 */
package app.core;

import android.location.Location;

/** geolocator's PositionChangedCallback. */
public interface PositionChangedListener {
    void onLocation(Location location);
}
