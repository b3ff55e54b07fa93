// Stand-in for an unidentified owner of a broadcast receiver, repackaged by the shrinker; g() is what a broadcast triggers.
package android.support.v4.media;

public interface c_2 {
    void g();
}
