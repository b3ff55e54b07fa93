package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Adds each plugin of the app to the engine; one that fails is logged and the others still come.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(FlutterEngine flutterEngine) {
        try {
            // Each plugin has its own try, so a plugin whose constructor or attach throws is
            // logged and the plugins after it are still added.
            flutterEngine.getPlugins().add(new app.mlkit.MlKitCommonsPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin google_mlkit_commons, app.mlkit.MlKitCommonsPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new io.flutter.plugins.urllauncher.UrlLauncherPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin url_launcher_android, io.flutter.plugins.urllauncher.UrlLauncherPlugin", e);
        }
    }
}
