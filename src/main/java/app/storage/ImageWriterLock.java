/*
 * Holds a closed flag that release sets to true; nothing here sets it back to false.
 */
package app.storage;

/** FlutterFirebaseStorageTask (storage.ImageWriterLock). */
public class ImageWriterLock extends storage.ImageWriterLock {
    public boolean closed;

    public void release() {
        closed = true;
    }
}
