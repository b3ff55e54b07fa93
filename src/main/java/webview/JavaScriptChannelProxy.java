/*
 * Exposes postMessage to page script under a channel name and hands each message on from the main
 * thread.
 */
package webview;

import android.os.Handler;
import android.os.Looper;
import tasks.TaskRunnable;

/** webview_flutter's JavaScriptChannel: each message from the page goes to the Dart side. */
public class JavaScriptChannelProxy {
    public final String channelName;
    public final Api api;

    public JavaScriptChannelProxy(String channelName, Api api) {
        this.channelName = channelName;
        this.api = api;
    }

    @android.webkit.JavascriptInterface
    public void postMessage(String message) {
        // Calls from page script arrive on a WebView background thread, so each message is posted
        // to the main looper.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(4, this, message));
    }

    public static class Api {
        public final ApiRegistrar registrar;

        public Api(ApiRegistrar registrar) {
            this.registrar = registrar;
        }
    }
}
