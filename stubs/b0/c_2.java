// Stand-in for CameraX video's AudioSource: a its executor.
package b0;

import java.util.concurrent.Executor;

public class c_2 {
    public final Executor a;
    public boolean released;

    public c_2(Executor executor) {
        this.a = executor;
    }
}
