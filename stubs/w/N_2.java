// Stand-in for CameraX's Camera2CapturePipeline.ResultListener: b completes with the first result the checker accepts.
package w;

public class N_2 {
    public final G_2 checker;
    public final k0.l_2 b = new k0.l_2();

    public N_2(G_2 checker) {
        this.checker = checker;
    }

    public boolean onCaptureResult(Object result) {
        if (checker.a(result)) {
            b.b.set(result);
            return true;
        }
        return false;
    }
}
