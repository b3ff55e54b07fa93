/*
 * Holds location request settings and builds them from a loosely typed map, filling in defaults
 * for absent keys and translating the accuracy option into an internal level.
 */
package app.core;

import java.util.Map;

public final class LocationOptions {

    public final boolean useMSLAltitude;
    public final long distanceFilter;
    public final int accuracy;
    public final long timeInterval;

    public LocationOptions(final int accuracy, final long distanceFilter, final long timeInterval,
                           final boolean useMSLAltitude) {
        this.accuracy = accuracy;
        this.distanceFilter = distanceFilter;
        this.timeInterval = timeInterval;
        this.useMSLAltitude = useMSLAltitude;
    }

    /**
     * A null map yields accuracy level 5, no distance filter, a 5000 interval and no MSL altitude,
     * the same values used for each missing key. Values are cast directly, so the numeric options
     * must be Integer and useMSLAltitude a Boolean; other boxed types throw ClassCastException.
     */
    public static LocationOptions fromMap(final Map map) {
        if (map == null) {
            return new LocationOptions(5, 0, 5000, false);
        }
        final Integer accuracyOption = (Integer) map.get("accuracy");
        final Integer distanceFilterOption = (Integer) map.get("distanceFilter");
        final Integer timeIntervalOption = (Integer) map.get("timeInterval");
        final Boolean useMSLAltitudeOption = (Boolean) map.get("useMSLAltitude");
        // Maps the accuracy option to its internal level; unlisted options fall back to 5.
        final int accuracyLevel;
        if (accuracyOption != null) {
            // Each option from 0 to 5 maps to one more than itself, with 4 reaching 5 through the
            // fallback; any other value, such as 9 or -1, gives 5.
            final int option = accuracyOption;
            if (option == 0) {
                accuracyLevel = 1;
            } else {
                if (option == 1) {
                    accuracyLevel = 2;
                } else if (option == 5) {
                    accuracyLevel = 6;
                } else if (option == 3) {
                    accuracyLevel = 4;
                } else if (option == 2) {
                    accuracyLevel = 3;
                } else {
                    accuracyLevel = 5;
                }
            }
        } else {
            accuracyLevel = 5;
        }
        return new LocationOptions(
                accuracyLevel,
                distanceFilterOption != null ? distanceFilterOption.intValue() : 0,
                timeIntervalOption != null ? timeIntervalOption.intValue() : 5000,
                useMSLAltitudeOption != null ? useMSLAltitudeOption : false
        );
    }

}
