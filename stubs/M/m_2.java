// Stand-in for CameraX's ImmediateFuture: c is the null future.
package M;

import com.google.common.util.concurrent.ListenableFuture;

public class m_2 {
    public static final ListenableFuture c = app.async.ImmediateValueFuture.NULL_FUTURE;
}
