// Stand-in for CameraX's CallbackToFutureAdapter.Completer: b(value) sets its future.
package k0;

public class i_2 {
    public final l_2 future;

    public i_2(l_2 future) {
        this.future = future;
    }

    public boolean b(Object value) {
        return future.b.set(value);
    }
}
