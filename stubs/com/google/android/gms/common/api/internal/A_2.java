// Stand-in for Flutter's KeyboardManager.PerEventCallbackBuilder: replies still awaited (a),
// whether any responder handled the event (b), the event (c) and the keyboard manager (d).
package com.google.android.gms.common.api.internal;

import android.view.KeyEvent;
import app.plugin.bridge.PlatformBridge;

public class A_2 {
    public int a;
    public boolean b;
    public KeyEvent c;
    public PlatformBridge d;
}
