// Stand-in for the Flutter engine's merged handler classes; kind 10, the only one used, is
// LocalizationPlugin's message handler: the app's string for a key, in the given locale.
package handlers;

import android.content.Context;
import android.content.res.Configuration;
import app.locale.LocaleUpdater;

public final class DispatchHandler {
    private final LocaleUpdater plugin;

    /**
     * kind is ignored, so each instance acts as kind 10.
     */
    public DispatchHandler(LocaleUpdater plugin, int kind) {
        this.plugin = plugin;
    }

    public String getStringResource(String key, String localeString) {
        Context localContext = plugin.context;
        if (localeString != null) {
            Configuration config = new Configuration(plugin.context.getResources().getConfiguration());
            config.setLocale(LocaleUpdater.toLocale(localeString));
            localContext = plugin.context.createConfigurationContext(config);
        }
        int resId = localContext.getResources().getIdentifier(key, "string", plugin.context.getPackageName());
        return resId != 0 ? localContext.getResources().getString(resId) : null;
    }
}
