/*
 * Turns auth changes into events on a Dart stream, using the initial flag, event map and sink that
 * its constructor receives.
 */
package app.auth;

import app.authlisteners.AuthListener;
import app.errors.ErrorLogger;
import app.streams.EventStreamSink;
import com.google.firebase.auth.FirebaseAuth;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** firebase_auth's auth-state listener. */
public class AuthChangeListener implements AuthListener {
    private final AtomicBoolean initial;
    private final HashMap<String, Object> event;
    private final EventStreamSink events;

    public AuthChangeListener(AtomicBoolean initial, HashMap<String, Object> event, EventStreamSink events) {
        this.initial = initial;
        this.event = event;
        this.events = events;
    }

    @Override
    public void onAuthChanged(FirebaseAuth auth) {
        // getAndSet clears the flag atomically, so the first change after it was set true is
        // dropped and only later ones are sent. A flag that starts false sends every change.
        if (!initial.getAndSet(false)) {
            // The same map is updated and resent each time, so the user key is overwritten; a null
            // f sends user as null.
            event.put("user", auth.f == null ? null : ErrorLogger.convertResult(auth.f));
            events.success(event);
        }
    }
}
