// Stand-in for Firestore's AndroidConnectivityMonitor: registers for network changes and keeps how to undo it.
package app.connectivity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import app.async.DispatchRunnable;
import app.platform.NetworkCallback;
import app.platform.NetworkReceiver;

public class ConnectivityHolder extends bridge.PigeonChannel {
    public Runnable unregisterRunnable;

    public ConnectivityHolder(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= 24) {
            NetworkCallback callback = new NetworkCallback();
            connectivityManager.registerDefaultNetworkCallback(callback);
            unregisterRunnable = new DispatchRunnable(2, callback, this);
        } else {
            NetworkReceiver receiver = new NetworkReceiver();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            unregisterRunnable = new DispatchRunnable(3, receiver, this);
        }
    }

    public void shutdown() {
        if (unregisterRunnable != null) {
            unregisterRunnable.run();
            unregisterRunnable = null;
        }
    }
}
