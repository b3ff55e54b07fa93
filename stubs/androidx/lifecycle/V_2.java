// Stand-in for AndroidX's ViewModelProvider.VIEW_MODEL_KEY.
package androidx.lifecycle;

public final class V_2 {
    public static final Object b = new Object();
}
