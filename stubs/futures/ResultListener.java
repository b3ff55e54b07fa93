// Stand-in for Guava's FutureCallback.
package futures;

public interface ResultListener {
    void onSuccess(Object result);

    void handleError(Throwable t);
}
