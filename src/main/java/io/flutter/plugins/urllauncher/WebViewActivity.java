package io.flutter.plugins.urllauncher;

import android.app.Activity;

/** url_launcher's in-app web view Activity. */
public class WebViewActivity extends Activity {
}
