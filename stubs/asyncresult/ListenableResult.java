// Stand-in for Guava's ListenableFuture: a result set once, and listeners run when it is.
package asyncresult;

import java.util.ArrayList;
import java.util.List;

public class ListenableResult {
    public boolean done;
    public Object value;
    public Throwable error;
    private final List<Runnable> listeners = new ArrayList<>();

    public void complete(Object value, Throwable error) {
        this.value = value;
        this.error = error;
        done = true;
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
    }

    public void addListener(Runnable listener) {
        if (done) {
            listener.run();
        } else {
            listeners.add(listener);
        }
    }
}
