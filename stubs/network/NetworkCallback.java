// Stand-in for Firestore's AndroidConnectivityMonitor.DefaultNetworkCallback.
package network;

import android.net.ConnectivityManager;

public class NetworkCallback extends ConnectivityManager.NetworkCallback {
}
