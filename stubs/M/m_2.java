// Stand-in for CameraX's ImmediateFuture: c is the null future.
package M;

public class m_2 {
    public static final b4.c_2 c = app.async.ImmediateValueFuture.NULL_FUTURE;
}
