package app.geo;

import android.location.Location;
import java.util.HashMap;

/** geolocator's LocationMapper. */
public final class LocationMapper {
    public static Object toMap(Location location) {
        HashMap<String, Object> position = new HashMap<>();
        position.put("latitude", location.getLatitude());
        position.put("longitude", location.getLongitude());
        position.put("timestamp", location.getTime());
        position.put("is_mocked", location.isMock());
        return position;
    }
}
