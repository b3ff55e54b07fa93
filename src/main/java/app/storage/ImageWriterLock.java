package app.storage;

/** FlutterFirebaseStorageTask (storage.ImageWriterLock): whether it is destroyed, and destroying it. */
public class ImageWriterLock extends storage.ImageWriterLock {
    public boolean closed;

    public void release() {
        closed = true;
    }
}
