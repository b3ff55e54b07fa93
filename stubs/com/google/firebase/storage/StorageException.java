// Stand-in for Firebase Storage's StorageException: the error code follows from the HTTP result.
package com.google.firebase.storage;

public class StorageException extends Exception {
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    public static final int ERROR_NOT_AUTHORIZED = -13021;
    public final int errorCode;
    public final int httpResultCode;

    private StorageException(int errorCode, int httpResultCode, Throwable cause) {
        super(cause == null ? "StorageException has occurred." : cause.getMessage(), cause);
        this.errorCode = errorCode;
        this.httpResultCode = httpResultCode;
    }

    public static StorageException b(int httpResultCode, Throwable cause) {
        int code = httpResultCode == 404 ? ERROR_OBJECT_NOT_FOUND : httpResultCode == 401 || httpResultCode == 403 ? ERROR_NOT_AUTHORIZED : ERROR_UNKNOWN;
        return new StorageException(code, httpResultCode, cause);
    }
}
