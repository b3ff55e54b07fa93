package app.geo;

import android.location.Location;
import java.util.HashMap;

/** geolocator's LocationMapper: a position as the Dart side reads it. */
public final class LocationMapper {
    public static Object toMap(Location location) {
        HashMap<String, Object> position = new HashMap<>();
        position.put("latitude", location.getLatitude());
        position.put("longitude", location.getLongitude());
        position.put("timestamp", location.getTime());
        position.put("is_mocked", location.isMock());
        if (location.hasAltitude()) {
            position.put("altitude", location.getAltitude());
        }
        if (location.hasAccuracy()) {
            position.put("accuracy", (double) location.getAccuracy());
        }
        if (location.hasBearing()) {
            position.put("heading", (double) location.getBearing());
        }
        if (location.hasSpeed()) {
            position.put("speed", (double) location.getSpeed());
        }
        return position;
    }
}
