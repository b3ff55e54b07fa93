/*
 * Adds an identifier to ResultCallback so that a failed completion can log which identifier was
 * not removed. A successful completion logs nothing.
 */
package webview;

import android.util.Log;

/** The reply to removeStrongReference: a failure is logged. */
public class RemovalReply extends ResultCallback {
    public final long identifier;

    public RemovalReply(int kind, long identifier) {
        super(kind);
        this.identifier = identifier;
    }

    @Override
    public void complete(boolean succeeded) {
        if (!succeeded) {
            Log.e("PigeonInstanceManager", "Failed to remove Dart strong reference with identifier: " + identifier);
        }
    }
}
