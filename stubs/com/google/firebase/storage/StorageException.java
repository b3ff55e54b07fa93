// Stand-in for Firebase Storage's StorageException, its code from the HTTP result.
package com.google.firebase.storage;

public class StorageException extends Exception {
    public final int errorCode;

    private StorageException(int errorCode, Throwable cause) {
        super(cause == null ? "StorageException has occurred." : cause.getMessage(), cause);
        this.errorCode = errorCode;
    }

    public static StorageException b(int httpResultCode, Throwable cause) {
        // Firebase Storage gives 401 and 403 their own codes.
        return new StorageException(httpResultCode == 404 ? -13010 : -13000, cause);
    }
}
