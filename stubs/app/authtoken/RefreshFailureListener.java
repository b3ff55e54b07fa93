// Stand-in for Firebase Auth's zzas: logs a failed token refresh.
package app.authtoken;

import android.util.Log;
import app.async.DispatchRunnable;
import com.google.android.gms.tasks.OnFailureListener;

public final class RefreshFailureListener implements OnFailureListener {
    public final DispatchRunnable refresher;
    public final int kind;

    public RefreshFailureListener(DispatchRunnable refresher, int kind) {
        this.refresher = refresher;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w(AuthLogger.logger.tag, "Failure to refresh token", e);
    }
}
