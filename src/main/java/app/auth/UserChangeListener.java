package app.auth;

import app.authlisteners.AuthStateNotifier;
import app.errors.ErrorLogger;
import app.signin.SignInResult;
import app.streams.EventStreamSink;
import com.google.firebase.auth.FirebaseAuth;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * firebase_auth's ID-token listener: skips the call that registering makes, then sends the event
 * with the current user (or null) on each token change.
 */
public final class UserChangeListener implements AuthStateNotifier {
    private final AtomicBoolean initial;
    private final HashMap<String, Object> event;
    private final EventStreamSink events;

    public UserChangeListener(AtomicBoolean initial, HashMap<String, Object> event, EventStreamSink events) {
        this.initial = initial;
        this.event = event;
        this.events = events;
    }

    @Override
    public void notifyAuthState(FirebaseAuth auth) {
        if (initial.getAndSet(false)) {
            return;
        }
        event.put("user", auth.f == null ? null : ErrorLogger.convertResult((SignInResult) auth.f));
        events.success(event);
    }
}
