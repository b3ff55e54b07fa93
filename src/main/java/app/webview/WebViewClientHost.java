package app.webview;

import android.webkit.WebViewClient;

/** webview_flutter's WebViewClient, whose callbacks go to the Dart side through its api. */
public class WebViewClientHost extends WebViewClient {
    /**
     * Fixed at construction; the host never replaces its api.
     */
    public final WebViewClientApi api;

    public WebViewClientHost(WebViewClientApi api) {
        this.api = api;
    }
}
