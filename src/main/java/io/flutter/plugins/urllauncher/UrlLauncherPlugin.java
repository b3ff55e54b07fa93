/*
 * Registers a PlatformBridge on the engine's messenger while the plugin is attached, and puts the
 * current activity in its tertiary field. The engine callbacks create and drop the bridge; the
 * activity callbacks only set and clear that field.
 */
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import app.plugin.bridge.PlatformBridge;
import plugin.ActivityAware;
import plugin.FlutterPlugin;
import plugin.FlutterPluginBinding;

/**
 * url_launcher_android: binds the UrlLauncherApi channels to a UrlLauncher that launches from the
 * attached activity.
 */
public final class UrlLauncherPlugin implements FlutterPlugin, ActivityAware {
    private PlatformBridge urlLauncher;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        urlLauncher = new PlatformBridge(binding.applicationContext, 8);
        PlatformBridge.setUp(binding.messenger, urlLauncher);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        PlatformBridge.setUp(binding.messenger, null);
        urlLauncher = null;
    }

    @Override
    public void onAttachedToActivity(Activity activity) {
        // This reads urlLauncher without a null check, so the activity callbacks depend on
        // onAttachedToEngine having run first.
        urlLauncher.tertiary = activity;
    }

    @Override
    public void onDetachedFromActivity() {
        urlLauncher.tertiary = null;
    }
}
