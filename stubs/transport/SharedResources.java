// Stand-in for gRPC's SharedResourceHolder.
package transport;

import java.util.IdentityHashMap;
import java.util.concurrent.ScheduledExecutorService;

public class SharedResources {
    public final IdentityHashMap<SharedResource, ResourceInstance> instances = new IdentityHashMap<>();
    public ScheduledExecutorService destroyer;
}
