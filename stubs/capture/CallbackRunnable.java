// Stand-in for TakePictureRequest's lambdas: 0 hands on the captured image, 1 the postview bitmap.
package capture;

public class CallbackRunnable implements Runnable {
    public final CaptureCallbacks request;
    public final Object value;
    public final int kind;

    public CallbackRunnable(CaptureCallbacks request, Object value, int kind) {
        this.request = request;
        this.value = value;
        this.kind = kind;
    }

    /**
     * Kind is ignored here, so a postview bitmap also goes to the in-memory image callback.
     */
    @Override
    public void run() {
        if (request.inMemoryCallback == null) {
            throw new IllegalStateException("One and only one callback is allowed.");
        }
        request.inMemoryCallback.accept(value);
    }
}
