// Stand-in for CameraX's FutureCallback.
package futures;

public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
