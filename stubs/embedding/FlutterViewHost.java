// Stand-in for Flutter's FlutterView: its messenger and text input plugin.
package embedding;

import android.content.Context;
import android.view.View;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.editing.h_2;

public class FlutterViewHost extends View implements ViewDelegate {
    public final BinaryMessenger binaryMessenger;
    public final h_2 textInputPlugin;

    public FlutterViewHost(Context context, BinaryMessenger binaryMessenger, h_2 textInputPlugin) {
        super(context);
        this.binaryMessenger = binaryMessenger;
        this.textInputPlugin = textInputPlugin;
    }
}
