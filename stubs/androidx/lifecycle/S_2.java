// Stand-in for AndroidX's SavedStateViewModelFactory: its lifecycle (d) and saved-state registry (e).
package androidx.lifecycle;

public class S_2 implements X_2 {
    public final Object d;
    public final Object e;

    public S_2(Object lifecycle, Object registry) {
        this.d = lifecycle;
        this.e = registry;
    }
}
