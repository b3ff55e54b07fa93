// Stand-in for a merged CameraX runnable; kind 28 releases an AudioSource.
package I;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class l0_2 implements Runnable {
    public final int kind;
    public final b0.c_2 source;
    public final CallbackToFutureAdapter.Completer completer;

    public l0_2(int kind, b0.c_2 source, CallbackToFutureAdapter.Completer completer) {
        this.kind = kind;
        this.source = source;
        this.completer = completer;
    }

    @Override
    public void run() {
        source.released = true;
        completer.set(null);
    }
}
