// Stand-in for an unidentified receiver's owner (repackaged).
package android.support.v4.media;

public interface c_2 {
    void g();
}
