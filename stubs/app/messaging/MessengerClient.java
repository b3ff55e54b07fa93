// Stand-in for Play services cloudmessaging's MessengerIpcClient.Connection: requests sent over a bound Messenger.
package app.messaging;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;
import app.async.DispatchRunnable;
import app.ipc.IpcMessenger;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledExecutorService;
import tasks.TaskException;

public class MessengerClient implements ServiceConnection {
    public final Owner owner;
    public final ArrayDeque<MessengerRequest> queue = new ArrayDeque<>();
    public final SparseArray<MessengerRequest> pending = new SparseArray<>();
    public IpcMessenger messenger;
    public int state = 1;

    public MessengerClient(Owner owner) {
        this.owner = owner;
    }

    // MessengerIpcClient: the executor that the connection's work runs on.
    public static class Owner {
        public final ScheduledExecutorService executor;

        public Owner(ScheduledExecutorService executor) {
            this.executor = executor;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.executor.execute(new DispatchRunnable(18, this, service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fail("Service disconnected");
    }

    public synchronized void fail(String message) {
        state = 4;
        TaskException error = new TaskException(message, null);
        for (MessengerRequest request : queue) {
            request.fail(error);
        }
        queue.clear();
        for (int i = 0; i < pending.size(); i++) {
            pending.valueAt(i).fail(error);
        }
        pending.clear();
    }

    public synchronized void unbindIfFinished() {
        if (state == 2 && queue.isEmpty() && pending.size() == 0) {
            // Only the state changes here; the Play services connection also unbinds from the
            // service at this point.
            state = 3;
        }
    }
}
