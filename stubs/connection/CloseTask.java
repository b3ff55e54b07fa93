// Stand-in for an unidentified task that closes its connection.
package connection;

import java.nio.channels.Channel;

public class CloseTask {
    public final Channel connection;

    public CloseTask(Channel connection) {
        this.connection = connection;
    }
}
