// Stand-in for Firestore's AsyncEventListener.
package app.client;

import com.google.firebase.firestore.EventListener;
import java.util.concurrent.Executor;

public class ExecutorListener implements EventListener {
    private final Executor executor;
    private final EventListener listener;
    private volatile boolean muted;

    public ExecutorListener(Executor executor, EventListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onEvent(Object value, Exception error) {
        executor.execute(() -> {
            if (!muted) {
                listener.onEvent(value, error);
            }
        });
    }

    public void mute() {
        muted = true;
    }
}
