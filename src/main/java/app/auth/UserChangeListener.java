/*
 * Reuses the auth-state listener's send path for the notifier interface, so a notified change is
 * filtered by the same shared initial flag, written into the same event map and sent to the same
 * sink.
 */
package app.auth;

import app.authlisteners.AuthStateNotifier;
import app.streams.EventStreamSink;
import com.google.firebase.auth.FirebaseAuth;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** firebase_auth's ID-token listener, which sends as the auth-state listener does. */
public final class UserChangeListener extends AuthChangeListener implements AuthStateNotifier {
    public UserChangeListener(AtomicBoolean initial, HashMap<String, Object> event, EventStreamSink events) {
        super(initial, event, events);
    }

    @Override
    public void notifyAuthState(FirebaseAuth auth) {
        onAuthChanged(auth);
    }
}
