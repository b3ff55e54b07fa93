package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import app.streams.EventStreamSink;

/** geolocator's LocationServiceStatusReceiver: sends the service status (1 enabled, 0 disabled) when it changes. */
public class ProviderChangeReceiver extends BroadcastReceiver {
    private final EventStreamSink events;
    private Boolean enabled;

    public ProviderChangeReceiver(EventStreamSink events) {
        this.events = events;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean now = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (enabled == null || enabled != now) {
                enabled = now;
                events.success(now ? 1 : 0);
            }
        }
    }
}
