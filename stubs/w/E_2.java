// Stand-in for CameraX's AePreCaptureTask: a the control, b its pipeline state.
package w;

public class E_2 {
    public final l_2 a;
    public final State b = new State();

    public E_2(l_2 control) {
        this.a = control;
    }

    public static class State {
        // checkAE
        public boolean b;
    }
}
