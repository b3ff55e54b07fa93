package app.util;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sends every navigation of the popup WebView into the activity's WebView. Returning true keeps
 * the popup from loading it.
 */
public final class HostWebViewClient extends WebViewClient {
    public final PopupChromeClient host;

    public HostWebViewClient(PopupChromeClient host) {
        super();
        this.host = host;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        this.host.activity.webview.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.host.activity.webview.loadUrl(url);
        return true;
    }
}
