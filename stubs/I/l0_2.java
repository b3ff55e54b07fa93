// Stand-in for a merged CameraX runnable; kind 28 releases an AudioSource.
package I;

public class l0_2 implements Runnable {
    public final int kind;
    public final b0.c_2 source;
    public final k0.i_2 completer;

    public l0_2(int kind, b0.c_2 source, k0.i_2 completer) {
        this.kind = kind;
        this.source = source;
        this.completer = completer;
    }

    @Override
    public void run() {
        source.released = true;
        completer.b(null);
    }
}
