// Stand-in for Flutter's FlutterActivity: runs an engine while it lives, with its view and keyboard manager.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import app.plugin.bridge.PlatformBridge;
import embedding.FlutterViewHost;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.editing.h_2;

public class FlutterActivity extends Activity {
    public FlutterEngine flutterEngine;
    private PlatformBridge keyboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        flutterEngine.plugins.attachToActivity(this);
        FlutterViewHost view = new FlutterViewHost(this, flutterEngine.dartExecutor, new h_2(getSystemService(InputMethodManager.class)));
        setContentView(view);
        keyboardManager = new PlatformBridge(view);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return keyboardManager.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        flutterEngine.plugins.detachFromActivity();
        flutterEngine.destroy();
        super.onDestroy();
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
