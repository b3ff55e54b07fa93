// Stand-in for Firestore's ConnectivityMonitor.NetworkStatus.
package network;

public enum NetworkStatus {
    REACHABLE, UNREACHABLE
}
