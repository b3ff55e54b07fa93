package app.auth;

/** firebase_auth's Pigeon Result. */
public interface ProviderCallback {
    /**
     * Completes the call with its value. onError completes it with a failure instead.
     */
    void onSuccess(Object result);

    void onError(Throwable error);
}
