// Stand-in for gRPC's ManagedChannelImpl: its delayed transport and in-use aggregator.
package stream;

import java.util.HashSet;

public class StreamSession {
    public final Object id;
    public final InUseAggregator listener = new InUseAggregator();

    public StreamSession(Object id) {
        this.id = id;
    }

    public static class InUseAggregator {
        public final HashSet<Object> inUseObjects = new HashSet<>();

        /**
         * Only tracks the set; gRPC also calls handleInUse/handleNotInUse on changes.
         */
        public void updateObjectInUse(Object object, boolean inUse) {
            if (inUse) {
                inUseObjects.add(object);
            } else {
                inUseObjects.remove(object);
            }
        }
    }
}
