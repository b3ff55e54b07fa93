// Stand-in for AndroidX LiveData: d() is getValue, f() observeForever.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.function.Consumer;

public class C_2<T> {
    private T value;
    private boolean set;
    public final ArrayList<Consumer<? super T>> observers = new ArrayList<>();

    public T d() {
        return value;
    }

    public void f(Consumer<? super T> observer) {
        observers.add(observer);
        if (set) {
            observer.accept(value);
        }
    }

    public void setValue(T value) {
        this.value = value;
        set = true;
        for (Consumer<? super T> observer : new ArrayList<>(observers)) {
            observer.accept(value);
        }
    }
}
