/*
 * Declares the lifecycle a location service implementation offers, from initialize through
 * listener and config changes to release, plus a static check of whether device location is turned
 * on.
 */
package app.core;

import android.content.Context;
import android.location.LocationManager;

public interface LocationServiceCallback {

    boolean checkCapacity(int capacity, int required);

    void swapConfig(config.Config oldConfig, config.Config newConfig);

    void setListener(LocationListener listener);

    void release();

    void initialize(runtime.Environment environment, LocationSettings settings, callbacks.Callback callback);

    /**
     * True when either the GPS or the network provider is enabled; with both disabled it returns
     * false.
     */
    static boolean isLocationEnabled(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGPSEnabled || isNetworkEnabled;
    }

}
