// Stand-in for CameraX's CallbackToFutureAdapter.Resolver.
package k0;

public interface j_2 {
    Object f(i_2 completer);
}
