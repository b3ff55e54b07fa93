// Stand-in for media3's NetworkTypeObserver.
package util;

public class NetworkStateMonitor {
    public int networkType;

    /**
     * Unlike media3, sets the type without notifying listeners.
     */
    public static void updateNetworkType(NetworkStateMonitor monitor, int networkType) {
        synchronized (monitor) {
            monitor.networkType = networkType;
        }
    }
}
