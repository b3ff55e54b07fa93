// Stand-in for CameraX's CallbackToFutureAdapter: i(resolver) is getFuture.
package K3;

import com.google.common.util.concurrent.ListenableFuture;

public class d_2 {
    public static ListenableFuture i(k0.j_2 resolver) {
        k0.l_2 future = new k0.l_2();
        resolver.f(new k0.i_2(future));
        return future.b;
    }
}
