// Stand-in for AndroidX LiveData: d() is getValue, f() observeForever, j() removeObserver.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.function.Consumer;

public class C_2<T> {
    private T value;
    private boolean set;
    public final ArrayList<Object> observers = new ArrayList<>();

    public T d() {
        return value;
    }

    /**
     * There is no main-thread check and no duplicate check here; LiveData ignores a repeated
     * observer and throws off the main thread.
     */
    public void f(Consumer<? super T> observer) {
        observers.add(observer);
        if (set) {
            observer.accept(value);
        }
    }

    public void j(Object observer) {
        threads.ThreadChecker.check();
        observers.remove(observer);
    }

    @SuppressWarnings("unchecked")
    public void setValue(T value) {
        this.value = value;
        set = true;
        for (Object observer : new ArrayList<>(observers)) {
            ((Consumer<? super T>) observer).accept(value);
        }
    }
}
