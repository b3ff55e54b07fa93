// Stand-in for a merged runnable; kind 26 hands a loaded typeface to its font callback, kind 29 is CameraX's
// session config update.
package com.google.firebase.storage;

import android.graphics.Typeface;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import layoutsupport.FontCallback;

public class A_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public A_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (kind == 26) {
            ((FontCallback) a).onFontRetrieved((Typeface) b);
        } else if (kind == 29) {
            ((w.l_2) a).sessionUpdates++;
            ((CallbackToFutureAdapter.Completer) b).set(null);
        }
    }
}
