// Stand-in for AndroidX MediatorLiveData.Source: hands its source's values to its observer.
package androidx.lifecycle;

import java.util.function.Consumer;

public class B_2<T> implements Consumer<T> {
    public final C_2<T> a;
    public final Consumer<? super T> b;

    public B_2(C_2<T> source, Consumer<? super T> observer) {
        a = source;
        b = observer;
    }

    @Override
    public void accept(T value) {
        // Forwards every value; AndroidX skips versions it has already seen.
        b.accept(value);
    }
}
