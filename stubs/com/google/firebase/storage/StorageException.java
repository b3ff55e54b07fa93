// Stand-in for Firebase Storage's StorageException, its code from the HTTP result.
package com.google.firebase.storage;

public class StorageException extends Exception {
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    public final int errorCode;

    private StorageException(int httpResultCode, Throwable cause) {
        super(cause == null ? "StorageException has occurred." : cause.getMessage(), cause);
        errorCode = httpResultCode == 404 ? ERROR_OBJECT_NOT_FOUND : -13000;
    }

    public static StorageException b(int httpResultCode, Throwable cause) {
        return new StorageException(httpResultCode, cause);
    }
}
