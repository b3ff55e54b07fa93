/*
 * Builds a WebView that fills the whole content view and loads the intent's url with headers
 * copied from the intent's header bundle. JavaScript and DOM storage stay off unless the intent's
 * extras turn them on. A ReceiverHandler listens for the ACTION_CLOSE broadcast from onCreate
 * until onDestroy unregisters it.
 */
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import app.util.PopupChromeClient;
import app.util.ReceiverHandler;
import app.util.UrlOverrideClient;
import java.util.HashMap;
import java.util.Map;

/**
 * url_launcher's in-app web view: shows the url of its intent with the given JavaScript, DOM
 * storage and header settings, opens new windows through PopupChromeClient, and finishes on the
 * close broadcast.
 */
public class WebViewActivity extends Activity {
    public static final String ACTION_CLOSE = "close action";
    public WebView webview;
    private final ReceiverHandler closeReceiver = new ReceiverHandler(this, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webview = new WebView(this);
        setContentView(webview);
        // A missing header bundle leaves the map empty. Each value is read with getString, so a
        // value that is not a string comes through as null.
        Bundle headersBundle = getIntent().getBundleExtra("com.android.browser.headers");
        Map<String, String> headers = new HashMap<>();
        if (headersBundle != null) {
            for (String key : headersBundle.keySet()) {
                headers.put(key, headersBundle.getString(key));
            }
        }
        webview.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("enableJavaScript", false));
        webview.getSettings().setDomStorageEnabled(getIntent().getBooleanExtra("enableDomStorage", false));
        webview.getSettings().setSupportMultipleWindows(true);
        webview.setWebViewClient(new UrlOverrideClient());
        webview.setWebChromeClient(new PopupChromeClient(this));
        webview.loadUrl(getIntent().getStringExtra("url"), headers);
        // From Android 13 on, a receiver registered at run time must say whether it is exported,
        // so the flag is passed only on that path. Older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeReceiver, new IntentFilter(ACTION_CLOSE), RECEIVER_EXPORTED);
        } else {
            registerReceiver(closeReceiver, new IntentFilter(ACTION_CLOSE));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
