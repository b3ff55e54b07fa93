// Stand-in for gRPC's StreamListener.MessageProducer.
package rpccall;

import java.io.InputStream;

public interface MessageProducer {
    InputStream next();
}
