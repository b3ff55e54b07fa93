/*
 * Answers URL-launcher platform messages, one operation per kind, by calling into PlatformBridge
 * or Android. Each reply is a list whose first element holds the result, or the list from
 * ProtoConverter.wrapError when the operation throws. Arguments are unpacked from an ArrayList
 * before the try. A wrong type or missing element therefore throws out of onMessage instead of
 * producing an error reply.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.plugin.bridge.PlatformBridge;

import browser.BrowserResolver;

import common.ProtoConverter;

import channel.MessageHandler;

import android.app.Activity;

import reply.ResultHolder;

public final class UrlLauncherHandler implements MessageHandler {
    public final int kind;
    public final PlatformBridge plugin;

    public UrlLauncherHandler(PlatformBridge plugin, int kind) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public void onMessage(Object o, ResultHolder resultHolder) {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = new ArrayList();
                // Kind 0 asks the bridge whether the URL in the first argument can be launched.
                String str = (String) ((ArrayList) o).get(0);
                try {
                    arrayList.add(0, plugin.canLaunchUrl(str));
                } catch (Throwable th) {
                    arrayList = ProtoConverter.wrapError(th);
                }
                resultHolder.send(arrayList);
                return;
            case 1:
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = (ArrayList) o;
                String str2 = (String) arrayList3.get(0);
                Map<String, String> map = (Map) arrayList3.get(1);
                try {
                    // Kind 1 needs an activity; without one the reply is the wrapped
                    // NoActivityException.
                    if (plugin.tertiary == null) {
                        throw new NoActivityException();
                    }
                    // The header map goes as a Bundle extra under com.android.browser.headers on
                    // an ACTION_VIEW intent for the URL.
                    Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(str2)).putExtra("com.android.browser.headers", PlatformBridge.toBundle(map));
                    Boolean launched;
                    try {
                        ((Activity) plugin.tertiary).startActivity(intent);
                        launched = Boolean.TRUE;
                    } catch (ActivityNotFoundException e) {
                        launched = Boolean.FALSE;
                    }
                    arrayList2.add(0, launched);
                } catch (Throwable th2) {
                    arrayList2 = ProtoConverter.wrapError(th2);
                }
                resultHolder.send(arrayList2);
                return;
            case 2:
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = (ArrayList) o;
                String str3 = (String) arrayList5.get(0);
                Boolean bool = (Boolean) arrayList5.get(1);
                WebViewSettings webViewSettings = (WebViewSettings) arrayList5.get(2);
                BooleanHolder booleanHolder = (BooleanHolder) arrayList5.get(3);
                try {
                    // Kind 2 passes the URL, the Boolean flag, the WebViewSettings and the
                    // BooleanHolder to openUrl in that order and replies with its result.
                    arrayList4.add(0, plugin.openUrl(str3, bool, webViewSettings, booleanHolder));
                } catch (Throwable th3) {
                    arrayList4 = ProtoConverter.wrapError(th3);
                }
                resultHolder.send(arrayList4);
                return;
            case 3:
                ArrayList arrayList6 = new ArrayList();
                try {
                    // getClass throws NullPointerException on a null bridge, which comes back as
                    // an error reply.
                    plugin.getClass();
                    // Kind 3 replies true when BrowserResolver.resolve, given an empty list and
                    // false, returns non-null.
                    arrayList6.add(0, Boolean.valueOf(BrowserResolver.resolve((Context) plugin.primary, Collections.emptyList(), false) != null));
                } catch (Throwable th4) {
                    arrayList6 = ProtoConverter.wrapError(th4);
                }
                resultHolder.send(arrayList6);
                return;
            default:
                ArrayList arrayList7 = new ArrayList();
                try {
                    plugin.getClass();
                    ((Context) plugin.primary).sendBroadcast(new Intent("close action"));
                    arrayList7.add(0, null);
                } catch (Throwable th5) {
                    arrayList7 = ProtoConverter.wrapError(th5);
                }
                resultHolder.send(arrayList7);
                return;
        }
    }
}
