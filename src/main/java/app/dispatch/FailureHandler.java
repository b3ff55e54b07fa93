/*
 * Turns a task failure into events on a sink, with the owner's type chosen by kind: kind 0 expects
 * a BundleLoader and any other kind a StorageTaskStream.
 */
package app.dispatch;

import app.storage.StorageTaskStream;

import app.storage.ImageWriterLock;

import app.errors.ErrorLogger;

import app.streams.EventStreamSink;
import app.streams.Setter;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.HashMap;

public final class FailureHandler implements OnFailureListener{
    public final Setter owner;
    public final EventStreamSink callback;
    public final int kind;

    public FailureHandler(Setter owner, EventStreamSink events, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = events;
    }

    @Override
    public final void onFailure( Exception ex) {
        switch (kind){
            default: {
                StorageTaskStream stream = (StorageTaskStream) this.owner;
                ImageWriterLock lock = stream.lock;
                // A failure after the lock is closed is dropped; otherwise it goes out as a
                // success event with taskState 4, not through error, and the lock is then
                // released.
                if (!lock.closed) {
                    final HashMap hashMap =
                    stream.buildEvent(null, ex);
                    hashMap.put("taskState", 4);
                    this.callback.success(hashMap);
                    lock.release();
                }
                break;
            }
            case 0: {
                BundleLoader loader = ((BundleLoader)this.owner);
                loader.getClass();
                // The error carries the exception's message and details, and onCancel then ends
                // the stream.
                callback.error("firebase_firestore", ex.getMessage(), ErrorLogger.errorDetails(ex));
                loader.onCancel();
            }
        }
    }
}
