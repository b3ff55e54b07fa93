// Stand-in for Firestore's DefaultNetworkCallback.
package app.platform;

public class NetworkCallback extends network.NetworkCallback {
}
