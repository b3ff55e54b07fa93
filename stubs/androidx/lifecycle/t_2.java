// Stand-in for AndroidX's LifecycleOwner, under its shrunk name.
package androidx.lifecycle;

public interface t_2 {
}
