// Stand-in for CameraX's FutureCallback.
package app.async;

public interface FutureCallback<V> {
    void onSuccess(V result);

    void onFailure(Throwable t);
}
