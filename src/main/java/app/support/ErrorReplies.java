/*
 * Maps one-based error codes to a code string and a readable message, using two parallel arrays.
 * checkNotNull throws NullPointerException when an int value is zero. Code 1 reads index 0 of each
 * array, so errorCode(5) gives PERMISSION_DENIED.
 */
package app.support;

/** Firestore's Preconditions.checkNotNull and geolocator's ErrorCodes, both unboxed (ordinal + 1). */
public final class ErrorReplies {
    private static final String[] CODES = {"ACTIVITY_MISSING", "ERROR_WHILE_ACQUIRING_POSITION", "LOCATION_SERVICES_DISABLED",
            "PERMISSION_DEFINITIONS_NOT_FOUND", "PERMISSION_DENIED", "PERMISSION_REQUEST_IN_PROGRESS"};
    private static final String[] MESSAGES = {
            "Activity is missing. This might happen when running a certain function from the background that requires a UI element (e.g. requesting permissions or enabling the location services).",
            "An unexpected error occurred while trying to acquire the device's position.",
            "Location services are disabled. To receive location updates the location services should be enabled.",
            "No location permissions are defined in the manifest. Make sure at least ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION are defined in the manifest.",
            "User denied permissions to access the device's location.",
            "Already listening for location updates. If you want to restart listening please cancel other subscriptions first"};

    /**
     * Treats zero as the null value: any nonzero value passes, and zero throws with the given
     * message.
     */
    public static void checkNotNull(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Valid codes run from 1 to 6; 0, a negative code or anything above 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String errorCode(int code) {
        return CODES[code - 1];
    }

    /**
     * Uses the same one-based index as errorCode, so both calls with the same code describe the
     * same error.
     */
    public static String errorMessage(int code) {
        return MESSAGES[code - 1];
    }
}
