// Stand-in for LiveData: its observers; j is removeObserver.
package androidx.lifecycle;

import java.util.HashSet;

public class C_2<T> {
    public final HashSet<Object> observers = new HashSet<>();

    public void j(Object observer) {
        threads.ThreadChecker.check();
        observers.remove(observer);
    }
}
