package app.webview;

import webview.ApiRegistrar;

/** webview_flutter's WebViewClient api: the registrar that its callbacks send through. */
public class WebViewClientApi {
    /**
     * Fixed at construction; all callbacks of this api share this registrar.
     */
    public final ApiRegistrar registrar;

    public WebViewClientApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
