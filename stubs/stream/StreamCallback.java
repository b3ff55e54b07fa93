// Stand-in for gRPC's ManagedClientTransport.Listener.
package stream;

public interface StreamCallback {
    void transportInUse(boolean inUse);
}
