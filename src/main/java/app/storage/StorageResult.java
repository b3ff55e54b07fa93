/*
 * A callback pair for answering a storage call, either with a value or with a FlutterError.
 */
package app.storage;

import app.bundle.LoadCallback;

/** firebase_storage's Pigeon Result. */
public interface StorageResult {
    void success(Object result);

    void error(LoadCallback.FlutterError error);
}
