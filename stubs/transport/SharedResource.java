// Stand-in for gRPC's SharedResourceHolder.Resource.
package transport;

public interface SharedResource {
    void close(Object instance);
}
