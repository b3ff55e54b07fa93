// Stand-in for androidx.media's MediaBrowserServiceImplApi21: root extras waiting for the session token.
package app.mediaservice;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat$Token;
import app.async.DispatchRunnable;
import java.util.ArrayList;
import java.util.List;

public class FlutterApiRegistrar {
    public final List<Bundle> pendingBundles = new ArrayList<>();
    public final Object host;

    public FlutterApiRegistrar(Object host) {
        this.host = host;
    }

    public void setSessionToken(MediaSessionCompat$Token token) {
        new DispatchRunnable(7, token, this).run();
    }
}
