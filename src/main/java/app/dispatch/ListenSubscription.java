/*
 * Adapts a Firestore snapshot listen to an event stream: the caller sets target, source and
 * metadataChanges, onListen attaches a SnapshotEventListener with options built from them, and
 * onCancel removes the resulting registration. Kind 0 listens on a ListenTarget and every other
 * kind on a NamedQuery; both use the same option rules and AppExecutors.callbackExecutor for
 * callbacks.
 */
package app.dispatch;

import app.concurrent.AppExecutors;

import java.util.concurrent.Executor;

import app.client.ListenOptions;
import app.support.ErrorReplies;

import app.store.ListenerHandle;
import app.store.NamedQuery;
import app.store.ListenerRegistration;
import app.store.ListenTarget;
import app.store.SnapshotSink;

import app.streams.EventStreamSink;
import app.streams.Setter;

public final class ListenSubscription implements Setter {
    public Object target;
    public int source;
    public int metadataChanges;
    /**
     * Set by onListen and cleared by onCancel; null means nothing is attached.
     */
    public ListenerHandle registration;
    public SnapshotSink sink;
    public final int kind;

    public ListenSubscription(int kind) {
        this.kind=kind;
    }
    /**
     * Both branches remove and clear the registration, so cancelling twice or before listening is
     * a no-op.
     */
    @Override
    public final void onCancel() {
        switch (kind){
        case 1:
        {
            ListenerRegistration current = (ListenerRegistration)this.registration;
            if (current != null) {
                current.remove();
                this.registration = null;
            }
            return;
        }
        default: {
            ListenerRegistration current = (ListenerRegistration) this.registration;
            if (current != null) {
                current.remove();
                this.registration = null;
            }
        }
            return;
        }

    }

    @Override
    public final void onListen(Object arguments, EventStreamSink events ) {
        switch (kind) {
            default: {
                Executor executor = AppExecutors.callbackExecutor;
                int changes = this.metadataChanges;
                ErrorReplies.checkNotNull(changes, "metadataChanges must not be null.");
                int listenSource = this.source;
                ErrorReplies.checkNotNull(listenSource, "listen source must not be null.");
                SnapshotEventListener listener = new SnapshotEventListener(1, this, events);
                NamedQuery query = (NamedQuery) this.target;
                ListenOptions options = new ListenOptions();
                // Document and query metadata changes are switched on together, only when
                // metadataChanges is 2: with 2 both flags are true, with 1 or 0 both are false.
                options.documentMetadataChanges = changes == 2;
                options.queryMetadataChanges = changes == 2;
                options.waitForSync = false;
                options.source = listenSource;
                // Keeping the returned registration is what lets onCancel stop this listen.
                this.registration = query.addSnapshotListener(executor, options, listener);
                break;
            }
            case 0: {
                Executor executor = AppExecutors.callbackExecutor;
                int changes = this.metadataChanges;
                ErrorReplies.checkNotNull(changes, "metadataChanges must not be null.");
                int listenSource = this.source;
                ErrorReplies.checkNotNull(listenSource, "listen source must not be null.");
                SnapshotEventListener listener = new SnapshotEventListener(0, this, events);
                ListenTarget listenTarget = (ListenTarget) this.target;
                ListenOptions options = new ListenOptions();
                options.documentMetadataChanges = changes == 2;
                options.queryMetadataChanges = changes == 2;
                options.waitForSync = false;
                options.source = listenSource;
                this.registration = listenTarget.addSnapshotListener(executor, options, listener);
                break;
            }
        }
    }
}
