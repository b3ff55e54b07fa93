/*
 * Dispatches one WebSettings channel message to ClientFlutterApi. The first argument is the
 * settings object and the optional second is the value; kind selects which api member runs. On
 * success the reply list holds the getter's result, or null for a setter, at index 0. A thrown
 * exception is replaced by what PluginSupport.exceptionToList builds.
 */
package webview;

import android.webkit.WebSettings;

import app.support.PluginSupport;

import channel.MessageHandler;

import java.util.ArrayList;

import reply.ResultHolder;

/**
 * The WebSettings channels' handlers; kind picks the api member. The reply is a list holding the
 * result at index 0, or the wrapped error.
 */
public final class ClientApiCallback implements MessageHandler {
    public final ClientFlutterApi api;
    public final int kind;

    public ClientApiCallback(ClientFlutterApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, ResultHolder reply) {
        ArrayList args = (ArrayList) message;
        WebSettings settings = (WebSettings) args.get(0);
        // A one-argument message, such as the getter's, leaves value null.
        Object value = args.size() > 1 ? args.get(1) : null;
        ArrayList wrapped = new ArrayList();
        try {
            switch (kind) {
                case 0: api.setDomStorageEnabled(settings, (Boolean) value); break;
                case 1: api.setUserAgentString(settings, (String) value); break;
                case 2: api.setMediaPlaybackRequiresUserGesture(settings, (Boolean) value); break;
                case 3: api.setSupportZoom(settings, (Boolean) value); break;
                case 4: api.setLoadWithOverviewMode(settings, (Boolean) value); break;
                case 5: api.setUseWideViewPort(settings, (Boolean) value); break;
                case 6: api.setDisplayZoomControls(settings, (Boolean) value); break;
                case 7: api.setBuiltInZoomControls(settings, (Boolean) value); break;
                case 8: api.setAllowFileAccess(settings, (Boolean) value); break;
                case 9: api.setAllowContentAccess(settings, (Boolean) value); break;
                case 10: api.setGeolocationEnabled(settings, (Boolean) value); break;
                // The count arrives as an Integer or a Long depending on its size, and is widened
                // to long here.
                case 11: api.setTextZoom(settings, ((Number) value).longValue()); break;
                case 12: wrapped.add(api.getUserAgentString(settings)); break;
                case 13: api.setJavaScriptCanOpenWindowsAutomatically(settings, (Boolean) value); break;
                case 14: api.setSupportMultipleWindows(settings, (Boolean) value); break;
                // Any kind not listed above, 15 or any other, sets JavaScript enabled.
                default: api.setJavaScriptEnabled(settings, (Boolean) value); break;
            }
            // Only kind 12 adds a result, so each setter replies with [null] and the success reply
            // keeps the same shape.
            if (wrapped.isEmpty()) {
                wrapped.add(null);
            }
        } catch (Exception e) {
            // Exceptions from casting value or from the api call land here, including a null value
            // unboxed for a boolean parameter. The casts of the message itself happen before the
            // try.
            wrapped = PluginSupport.exceptionToList(e);
        }
        reply.send(wrapped);
    }
}
