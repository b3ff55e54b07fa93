// Stand-in for a merged CameraX runnable; kind 4 removes a capture result listener.
package w;

public class j_2 implements Runnable {
    public final int kind;
    public final l_2 control;
    public final N_2 listener;

    public j_2(int kind, l_2 control, N_2 listener) {
        this.kind = kind;
        this.control = control;
        this.listener = listener;
    }

    @Override
    public void run() {
        control.listeners.remove(listener);
    }
}
