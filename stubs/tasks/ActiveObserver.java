// Stand-in for CameraX's LiveDataObserverAdapter and the Observable.Observer that it wraps.
package tasks;

import java.util.concurrent.atomic.AtomicBoolean;

public class ActiveObserver {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final Observer observer;

    public ActiveObserver(Observer observer) {
        this.observer = observer;
    }

    public interface Observer {
        void onValue(Object value);
    }
}
