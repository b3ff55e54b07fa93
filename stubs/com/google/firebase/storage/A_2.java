// Stand-in for a merged runnable; kind 26 hands a loaded typeface to its font callback.
package com.google.firebase.storage;

import android.graphics.Typeface;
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
        }
    }
}
