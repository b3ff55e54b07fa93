/*
 * Applies webview_flutter's WebSettings calls one to one. Each member passes its argument straight
 * to the WebSettings method of the same name on the given object, and getUserAgentString returns
 * the current value. The registrar is only stored here.
 */
package webview;

import android.webkit.WebSettings;

/**
 * webview_flutter's WebSettings api: each member applies one setting of the given WebSettings.
 */
public class ClientFlutterApi {
    public final ApiRegistrar registrar;

    public ClientFlutterApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public void setDomStorageEnabled(WebSettings settings, boolean flag) {
        settings.setDomStorageEnabled(flag);
    }

    /**
     * Lets window.open from script open a window without a user gesture. The new window still
     * needs multiple-window support and a chrome client that creates it.
     */
    public void setJavaScriptCanOpenWindowsAutomatically(WebSettings settings, boolean flag) {
        settings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setSupportMultipleWindows(WebSettings settings, boolean support) {
        settings.setSupportMultipleWindows(support);
    }

    public void setJavaScriptEnabled(WebSettings settings, boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    /**
     * A null string makes the WebView fall back to its default user agent.
     */
    public void setUserAgentString(WebSettings settings, String userAgentString) {
        settings.setUserAgentString(userAgentString);
    }

    public void setMediaPlaybackRequiresUserGesture(WebSettings settings, boolean require) {
        settings.setMediaPlaybackRequiresUserGesture(require);
    }

    public void setSupportZoom(WebSettings settings, boolean support) {
        settings.setSupportZoom(support);
    }

    public void setLoadWithOverviewMode(WebSettings settings, boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    /**
     * Wide viewport respects the page's viewport meta tag; overview mode zooms out so the content
     * width fits the view.
     */
    public void setUseWideViewPort(WebSettings settings, boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setDisplayZoomControls(WebSettings settings, boolean enabled) {
        settings.setDisplayZoomControls(enabled);
    }

    public void setBuiltInZoomControls(WebSettings settings, boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setAllowFileAccess(WebSettings settings, boolean enabled) {
        settings.setAllowFileAccess(enabled);
    }

    public void setAllowContentAccess(WebSettings settings, boolean enabled) {
        settings.setAllowContentAccess(enabled);
    }

    public void setGeolocationEnabled(WebSettings settings, boolean enabled) {
        settings.setGeolocationEnabled(enabled);
    }

    /**
     * WebSettings takes an int percentage, so the long is narrowed: 150 gives 150%, and a value
     * beyond the int range wraps rather than being clamped.
     */
    public void setTextZoom(WebSettings settings, long textZoom) {
        settings.setTextZoom((int) textZoom);
    }

    /**
     * Returns the user agent in effect, which is the default when none was set.
     */
    public String getUserAgentString(WebSettings settings) {
        return settings.getUserAgentString();
    }
}
