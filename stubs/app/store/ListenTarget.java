// Stand-in for Firestore's DocumentReference, as a listen target.
package app.store;

import app.client.ListenOptions;
import com.google.firebase.firestore.EventListener;
import java.util.concurrent.Executor;

public interface ListenTarget {
    ListenerRegistration addSnapshotListener(Executor executor, ListenOptions options, EventListener listener);
}
