/*
 * Sends 1 or 0 to the Dart stream when a broadcast finds location services switched on or off.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.streams.EventStreamSink;

/** geolocator's LocationServiceStatusReceiver. */
public class ProviderChangeReceiver extends BroadcastReceiver {
    private final EventStreamSink events;
    /**
     * Stays null until the first broadcast, so the first broadcast always sends; after that, only
     * a change of state is sent.
     */
    private Boolean enabled;

    public ProviderChangeReceiver(EventStreamSink events) {
        this.events = events;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean now = LocationServiceCallback.isLocationEnabled(context);
        if (!Boolean.valueOf(now).equals(enabled)) {
            enabled = now;
            events.success(now ? 1 : 0);
        }
    }
}
