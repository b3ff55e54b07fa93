// Stand-in for androidx.media's MediaSessionCompat.Token: b is the framework token, a() the extra binder.
package android.support.v4.media.session;

import android.os.IInterface;

public final class MediaSessionCompat$Token {
    public final Object b;
    public final IInterface extraBinder;

    public MediaSessionCompat$Token(Object token, IInterface extraBinder) {
        this.b = token;
        this.extraBinder = extraBinder;
    }

    public IInterface a() {
        return extraBinder;
    }
}
