// Stand-in for Flutter's KeyboardManager.PerEventCallbackBuilder.Callback: one responder's answer,
// counted on its owner; an event that no responder handled goes back as unhandled.
package common;

import com.google.android.gms.common.api.internal.A_2;

public class ResponseCallback {
    public final int kind;
    public A_2 owner;
    public boolean handled;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    public void onKeyEventHandled(boolean canHandleEvent) {
        if (handled) {
            throw new IllegalStateException("The onKeyEventHandledCallback should be called exactly once.");
        }
        handled = true;
        owner.a--;
        owner.b |= canHandleEvent;
        if (owner.a == 0 && !owner.b) {
            owner.d.onUnhandledEvent(owner.c);
        }
    }
}
