// Stand-in for Firestore's DefaultNetworkCallback.
package app.platform;

import android.net.ConnectivityManager;

public class NetworkCallback extends ConnectivityManager.NetworkCallback {
}
