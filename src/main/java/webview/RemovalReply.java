package webview;

import android.util.Log;

/** The reply to removeStrongReference: a failure is logged. */
public class RemovalReply {
    public final long identifier;

    public RemovalReply(int kind, long identifier) {
        this.identifier = identifier;
    }

    public void complete(boolean succeeded) {
        if (!succeeded) {
            Log.e("PigeonInstanceManager", "Failed to remove Dart strong reference with identifier: " + identifier);
        }
    }
}
