package app.core;

import android.content.Context;
import android.location.LocationManager;

public interface LocationServiceCallback {

    boolean checkCapacity(int capacity, int required);

    void swapConfig(config.Config oldConfig, config.Config newConfig);

    void setListener(LocationListener listener);

    void release();

    void initialize(runtime.Environment environment, LocationSettings settings, callbacks.Callback playerListener);

    /**
     * This counts as enabled when either the GPS or the network provider is on.
     */
    static boolean isLocationEnabled(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService("location");
        boolean isGPSEnabled = locationManager.isProviderEnabled("gps");
        boolean isNetworkEnabled = locationManager.isProviderEnabled("network");
        return isGPSEnabled || isNetworkEnabled;
    }

}
