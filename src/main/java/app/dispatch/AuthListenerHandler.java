/*
 * Bridges a listener-style source to an event stream: onListen attaches a listener that pushes
 * into the given sink, and onCancel detaches it. The kind fixed at construction picks the source:
 * kind 1 adds an AuthChangeListener to firebaseAuth.d, any other non-zero kind adds a
 * UserChangeListener to firebaseAuth.b, and kind 0 starts a Firestore listen through the shared
 * client. The public fields change role by kind, and for kind 0 the caller must set listener to
 * the FirebaseFirestore before onListen.
 */
package app.dispatch;

import app.concurrent.AppExecutors;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.async.DispatchRunnable;

import app.firebase.FirebaseAppInstance;

import app.store.ListenerAdapter;
import app.store.ClientListenerRegistration;

import app.auth.AuthChangeListener;
import app.auth.UserChangeListener;

import app.client.ExecutorListener;
import app.client.QueryClient;
import app.provider.ClientProvider;
import app.streams.EventStreamSink;
import app.streams.Setter;
import app.work.ApiTask;

public final class AuthListenerHandler implements Setter {
    /**
     * Holds the listener added in onListen for non-zero kinds; for kind 0 it holds the
     * FirebaseFirestore that onListen reads.
     */
    public Object listener;
    /**
     * Holds the FirebaseAuth for non-zero kinds; for kind 0 onListen fills it with the
     * registration that onCancel removes.
     */
    public Object auth;
    public final int kind;

    public AuthListenerHandler() {
        this.kind=0;
    }

    public AuthListenerHandler(com.google.firebase.auth.FirebaseAuth firebaseAuth, int kind) {
        this.kind = kind;
        this.auth= firebaseAuth;
    }

    /**
     * Each branch nulls what it removed, so a second cancel, or a cancel before any listen, finds
     * null and does nothing.
     */
    @Override
    public final void onCancel() {
        switch (kind) {
            case 1: {
                AuthChangeListener authListener = (AuthChangeListener) this.listener;
                if (authListener != null) {
                    FirebaseAuth firebaseAuth = (FirebaseAuth) this.auth;
                    firebaseAuth.d.remove(authListener);
                    this.listener = null;
                }
                return;
            }
            default: {
                UserChangeListener userListener = (UserChangeListener) this.listener;
                if (userListener != null) {
                    FirebaseAuth firebaseAuth = (FirebaseAuth) this.auth;
                    firebaseAuth.b.remove(userListener);
                    this.listener = null;
                }
            }
            return;
            case 0: {
                // For kind 0 the registration lives in auth, because listener still holds the
                // Firestore instance.
                ClientListenerRegistration registration = (ClientListenerRegistration) this.auth;
                if (registration != null) {
                    registration.remove();
                    this.auth = null;
                }
            }
        }
    }

    @Override
    public final void onListen(Object arguments, EventStreamSink events) {
        switch (this.kind) {
            case 1: {
                HashMap hashMap = new HashMap();
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.auth;
                FirebaseAppInstance app = firebaseAuth.a;
                app.ensureActive();
                hashMap.put("appName", app.name);
                AtomicBoolean atomicBoolean = new AtomicBoolean(true);
                AuthChangeListener authListener = new AuthChangeListener(atomicBoolean, hashMap, events);
                // The listener is kept in a field so onCancel can remove this same object later.
                this.listener = authListener;
                firebaseAuth.d.add(authListener);
                // After the listener is added, a DispatchRunnable built from the FirebaseAuth and
                // the new listener goes to firebaseAuth.A; the other branch does the same with 11
                // in place of 12.
                DispatchRunnable dispatchRunnable = new DispatchRunnable(12, firebaseAuth, authListener, false);
                firebaseAuth.A.execute(dispatchRunnable);
                break;
            }
            default: {
                HashMap hashMap = new HashMap();
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.auth;
                FirebaseAppInstance app = firebaseAuth.a;
                app.ensureActive();
                hashMap.put("appName", app.name);
                AtomicBoolean atomicBoolean = new AtomicBoolean(true);
                UserChangeListener userListener = new UserChangeListener(atomicBoolean, hashMap, events);
                this.listener = userListener;
                firebaseAuth.b.add(userListener);
                DispatchRunnable dispatchRunnable = new DispatchRunnable(11, firebaseAuth, userListener, false);
                firebaseAuth.A.execute(dispatchRunnable);
                break;
            }
            case 0: {
                // Events reach the sink through TaskDispatcher, wrapped in a ListenerAdapter and
                // an ExecutorListener bound to AppExecutors.callbackExecutor.
                TaskDispatcher dispatcher =
                new TaskDispatcher(events,0);
                FirebaseFirestore firebaseFirestore =
                ((FirebaseFirestore) this.listener);
                Executor executor = AppExecutors.callbackExecutor;
                ListenerAdapter adapter =  new ListenerAdapter(dispatcher);
                ExecutorListener executorListener = new ExecutorListener(executor, adapter);
                ClientProvider provider = firebaseFirestore.k_2;
                ClientListenerRegistration registration;
                // The provider lock keeps client creation, the running check and the enqueue
                // together, so the client read next is the one ensureClient prepared.
                synchronized (provider) {
                    provider.ensureClient();
                    QueryClient queryClient =  (QueryClient) provider.client;
                    queryClient.ensureRunning();
                    ApiTask apiTask
                             = new ApiTask(17, queryClient, executorListener);
                    queryClient.queue.enqueue(apiTask);
                    // The registration pairs the listener with the client it was queued on;
                    // onCancel calls its remove.
                    registration = new ClientListenerRegistration(executorListener, queryClient);
                }
                this.auth = registration;
            }
        }
    }
}
