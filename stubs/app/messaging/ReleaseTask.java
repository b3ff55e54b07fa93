// Stand-in for a merged cloudmessaging lambda; kind 0 sends the connection's queued requests.
package app.messaging;

import android.os.RemoteException;
import app.async.DispatchRunnable;
import java.util.concurrent.TimeUnit;

public final class ReleaseTask implements Runnable {
    public final MessengerClient client;
    public final int kind;

    public ReleaseTask(MessengerClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        while (true) {
            MessengerRequest request;
            synchronized (client) {
                if (client.state != 2) {
                    return;
                }
                if (client.queue.isEmpty()) {
                    client.unbindIfFinished();
                    return;
                }
                request = client.queue.poll();
                client.pending.put(request.id, request);
                client.owner.executor.schedule(new DispatchRunnable(19, client, request), 30, TimeUnit.SECONDS);
            }
            try {
                client.messenger.send(request.toMessage());
            } catch (RemoteException e) {
                client.fail(e.getMessage());
            }
        }
    }
}
