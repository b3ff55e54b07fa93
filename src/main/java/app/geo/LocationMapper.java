/*
 * Flattens an Android Location into the map that the Dart side reads.
 */
package app.geo;

import android.location.Location;
import java.util.HashMap;

/** geolocator's LocationMapper. */
public final class LocationMapper {
    public static Object toMap(Location location) {
        // latitude, longitude, timestamp and is_mocked are always set. Every other key appears
        // only when the Location reports having that value, so readers must treat those keys as
        // optional.
        HashMap<String, Object> position = new HashMap<>();
        position.put("latitude", location.getLatitude());
        position.put("longitude", location.getLongitude());
        // getTime is milliseconds since the epoch.
        position.put("timestamp", location.getTime());
        position.put("is_mocked", location.isMock());
        if (location.hasAccuracy()) position.put("accuracy", location.getAccuracy());
        if (location.hasAltitude()) position.put("altitude", location.getAltitude());
        if (location.hasVerticalAccuracy()) position.put("altitude_accuracy", location.getVerticalAccuracyMeters());
        if (location.hasBearing()) position.put("heading", location.getBearing());
        if (location.hasBearingAccuracy()) position.put("heading_accuracy", location.getBearingAccuracyDegrees());
        if (location.hasSpeed()) position.put("speed", location.getSpeed());
        if (location.hasSpeedAccuracy()) position.put("speed_accuracy", location.getSpeedAccuracyMetersPerSecond());
        return position;
    }
}
