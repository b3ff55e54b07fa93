// Stand-in for media3's PlaybackException.
package a1;

public class I_2 extends Exception {
    public I_2(String message) {
        super(message);
    }
}
