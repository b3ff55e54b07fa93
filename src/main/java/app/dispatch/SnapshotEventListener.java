/*
 * Forwards Firestore snapshot events to a Dart stream, shaping them as a document snapshot when
 * kind is 0 and as a query snapshot otherwise.
 */
package app.dispatch;

import app.convert.ProtoConverter;
import app.errors.ErrorLogger;
import app.streams.EventStreamSink;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.ServerTimestampBehavior;
import app.model.QuerySnapshotResult;
import java.util.Arrays;

/** cloud_firestore's document (kind 0) and query snapshot listeners. */
public final class SnapshotEventListener implements EventListener {
    public final int kind;
    public final ListenSubscription owner;
    public final EventStreamSink events;

    public SnapshotEventListener(int kind, ListenSubscription owner, EventStreamSink events) {
        this.kind = kind;
        this.owner = owner;
        this.events = events;
    }

    @Override
    public void onEvent(Object value, Exception error) {
        // On error the stream receives the message and details and is then ended, and after that
        // the owning subscription's onCancel runs.
        if (error != null) {
            events.error("firebase_firestore", error.getMessage(), ErrorLogger.errorDetails(error));
            events.endOfStream();
            owner.onCancel();
        } else if (kind == 0) {
            // A document event is sent as [path, value, [false, false]], the same shape that the
            // documentReferenceGet worker answers with.
            events.success(Arrays.asList(((DocumentReference) owner.target).path, value, Arrays.asList(false, false)));
        } else {
            // For queries, the owner's sink field is read as the ServerTimestampBehavior that is
            // handed to the converter.
            events.success(ProtoConverter.convertSnapshot((QuerySnapshotResult) value, (ServerTimestampBehavior) owner.sink));
        }
    }
}
