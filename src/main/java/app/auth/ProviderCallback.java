package app.auth;

/** firebase_auth's Pigeon Result: the reply to one host call. */
public interface ProviderCallback {
    void onSuccess(Object result);

    void onError(Throwable error);
}
