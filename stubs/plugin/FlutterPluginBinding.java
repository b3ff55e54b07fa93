// Stand-in for Flutter's FlutterPlugin.FlutterPluginBinding.
package plugin;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterPluginBinding {
    public final Context applicationContext;
    public final BinaryMessenger messenger;

    public FlutterPluginBinding(Context applicationContext, BinaryMessenger messenger) {
        this.applicationContext = applicationContext;
        this.messenger = messenger;
    }
}
