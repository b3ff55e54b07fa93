// Stand-in for gRPC's SharedResourceHolder.Instance: the resource's reference count.
package transport;

public class ResourceInstance {
    public int refcount;
}
