// Stand-in for Guava's FutureCallback.
package futures;

public interface ResultCallback {
    void onSuccess(Object result);

    void onError(Throwable t);
}
