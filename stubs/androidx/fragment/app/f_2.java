// Stand-in for AndroidX fragment's animation effect (obfuscated).
package androidx.fragment.app;

public class f_2 {
    public Object b;
}
