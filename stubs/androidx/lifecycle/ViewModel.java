// Stand-in for AndroidX's ViewModel; b() clears it.
package androidx.lifecycle;

public class ViewModel {
    public boolean cleared;
    public Object savedStateRegistry;

    /**
     * Only sets a flag; AndroidX also closes attached closeables and calls onCleared.
     */
    public void b() {
        cleared = true;
    }
}
