// Stand-in for gRPC's SharedResourceHolder.Instance.
package transport;

public class ResourceInstance {
    public int refcount;
}
