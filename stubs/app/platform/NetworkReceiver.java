// Stand-in for Firestore's NetworkReceiver.
package app.platform;

public class NetworkReceiver extends network.NetworkReceiver {
}
