// Stand-in for Guava's FutureCallback.
package app.future;

public interface ResultFuture {
    void onSuccess(Object result);

    void fail(Throwable t);
}
