// Stand-in for the Flutter engine: its messenger and its plugins; as it starts it sets up the
// localization plugin, sends the locales and registers the generated plugins, as Flutter's engine does.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import app.locale.LocaleUpdater;
import app.support.PluginSupport;
import channels.ResultHolder;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.ArrayList;
import java.util.List;
import plugin.ActivityAware;
import plugin.FlutterPlugin;
import plugin.FlutterPluginBinding;

public class FlutterEngine implements registry.ChannelHandler {
    public final Context context;
    public final DartExecutor dartExecutor = new DartExecutor();
    public final Plugins plugins;
    public final ResultHolder localizationChannel = new ResultHolder(dartExecutor);
    public final LocaleUpdater localizationPlugin;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
        this.plugins = new Plugins();
        localizationPlugin = new LocaleUpdater(this.context, localizationChannel);
        localizationPlugin.pushLocales(this.context.getResources().getConfiguration());
        PluginSupport.registerPlugins(this);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public Plugins getPlugins() {
        return plugins;
    }

    public void destroy() {
        plugins.removeAll();
    }

    public final class Plugins {
        public final List<FlutterPlugin> attached = new ArrayList<>();
        private final FlutterPluginBinding binding = new FlutterPluginBinding(context, dartExecutor);

        /**
         * Unlike Flutter's plugin registry, this stub adds and attaches a plugin again when one of
         * its class is already registered, and does not attach an ActivityAware plugin added after
         * attachToActivity to the activity.
         */
        public void add(FlutterPlugin plugin) {
            attached.add(plugin);
            plugin.onAttachedToEngine(binding);
        }

        public void attachToActivity(Activity activity) {
            for (FlutterPlugin plugin : attached) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onAttachedToActivity(activity);
                }
            }
        }

        public void detachFromActivity() {
            for (FlutterPlugin plugin : attached) {
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onDetachedFromActivity();
                }
            }
        }

        public void removeAll() {
            for (FlutterPlugin plugin : attached) {
                plugin.onDetachedFromEngine(binding);
            }
            attached.clear();
        }
    }
}
