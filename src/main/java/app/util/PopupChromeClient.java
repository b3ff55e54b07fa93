/*
 * Answers a page's request for a new window by creating a blank WebView with the activity
 * WebView's context and a HostWebViewClient. It hands that view back through the message's
 * WebViewTransport and sends the message.
 */
package app.util;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class PopupChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public PopupChromeClient(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isUserGesture, boolean isDialog, Message resultMsg) {
        HostWebViewClient newClient = new HostWebViewClient(this);
        WebView newWebView = new WebView(this.activity.webview.getContext());
        newWebView.setWebViewClient(newClient);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
        resultMsg.sendToTarget();
        // Returning true tells the WebView that a window was supplied.
        return true;
    }
}
