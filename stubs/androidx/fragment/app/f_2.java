// Stand-in for AndroidX fragment's animation effect (obfuscated): b is the set of effects that its operation still waits for.
package androidx.fragment.app;

public class f_2 {
    public Object b;
}
