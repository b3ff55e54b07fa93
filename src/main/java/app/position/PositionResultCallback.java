package app.position;

/** geolocator's ErrorCallback, with the error code unboxed (ordinal + 1). */
public interface PositionResultCallback {
    /**
     * errorCode is the ordinal plus one, so the first error arrives as 1.
     */
    void onError(int errorCode);
}
