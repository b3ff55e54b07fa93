package io.flutter.plugins.urllauncher;

import android.app.Activity;

/** url_launcher's in-app web view Activity (its smallest form; the issue-8 work fills it in). */
public class WebViewActivity extends Activity {
}
