/*
 * Streams to a sink either location-provider changes or the progress of loading a Firestore bundle
 * from a byte array, chosen by kind. The no-argument constructor gives kind 1, which needs the
 * caller to store a Context in context; the two-argument one gives kind 0 and keeps the Firestore
 * instance and the bundle bytes. onListen starts the work and onCancel stops it, and for kind 0 a
 * load failure also reaches onCancel through FailureHandler.
 */
package app.dispatch;

import app.core.ProviderChangeReceiver;

import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.ByteArrayInputStream;

import app.compat.StorageContexts;

import app.bundle.BundleReader;
import app.client.QueryClient;
import app.provider.ClientProvider;
import app.runnables.InitTask;
import app.store.ProgressListenerEntry;
import app.store.ProgressTask;
import app.streams.EventStreamSink;
import app.streams.Setter;

public final class BundleLoader implements Setter {
    public Object context;
    /**
     * Set by onListen for kind 0 only; onCancel ends this sink.
     */
    public Object callback;
    /**
     * Holds the bundle bytes for kind 0 and the registered receiver for other kinds.
     */
    public Object receiver;
    public final int kind;
    public BundleLoader(){
        this.kind=1;
    }

    public BundleLoader(FirebaseFirestore firebaseFirestore, byte[] bundle){
        this.kind=0;
        this.context=firebaseFirestore;
        this.receiver=bundle;
    }

    @Override
    public final void onCancel() {
        switch (kind) {
            // Unregisters only when both a context and a receiver from onListen exist, so
            // cancelling before listening does nothing.
            default: {
                android.content.Context context = (android.content.Context) this.context;
                if (context != null) {
                    ProviderChangeReceiver registered = (ProviderChangeReceiver) this.receiver;
                    if (registered != null) {
                        context.unregisterReceiver(registered);
                    }
                }
            }
                break;
            // For kind 0, cancelling only ends the sink's stream.
            case 0:
            ((EventStreamSink) this.callback).endOfStream();
        }
    }


    @Override
    public final void onListen(Object arguments,EventStreamSink events) {
    switch (this.kind) {
            default: {
                android.content.Context context = (android.content.Context) this.context;
                if (context != null) {
                    // Both the providers-changed action of LocationManager and the generic
                    // provider-changed action trigger the receiver.
                    IntentFilter filter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
                    filter.addAction(Intent.ACTION_PROVIDER_CHANGED);

                    ProviderChangeReceiver receiver = new ProviderChangeReceiver(events);

                    // Stored before registering so onCancel unregisters the same instance.
                    this.receiver = receiver;

                    StorageContexts.registerReceiver(context,  receiver, filter, android.content.Context.RECEIVER_EXPORTED);
                }
            }
                break;
        case 0: {
            byte[] bundle = (byte[]) this.receiver;
            this.callback = events;
            FirebaseFirestore firebaseFirestore =
            ((FirebaseFirestore) this.context);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bundle);
            ProgressTask task =  new ProgressTask();
            ClientProvider provider = firebaseFirestore.k_2;
            synchronized (provider) {
                // Under the provider's lock the client is created if needed and the load is
                // queued, so the BundleReader uses that client's serializer.
                provider.ensureClient();
                QueryClient queryClient =  (QueryClient) provider.client;
                queryClient.ensureRunning();
                BundleReader reader = new BundleReader(queryClient.serializer, byteArrayInputStream);
                InitTask apiTask = new InitTask(queryClient, reader, task, 6);
                queryClient.queue.enqueue(apiTask);
            }
            // Progress reaches the sink through LocationCallback on the main thread; the entry is
            // added under task.lock, the lock that guards progressListeners.
            LocationCallback locationCallback = new LocationCallback(events, 0);
            ProgressListenerEntry entry = new ProgressListenerEntry();
            entry.executor = TaskExecutors.MAIN_THREAD;
            entry.listener = locationCallback;
            synchronized (task.lock) {
                task.progressListeners.add(entry);
            }
            // On failure the sink gets an error and onCancel then ends the stream.
            FailureHandler failureHandler = new FailureHandler(this, events, 0);
            task.addOnFailureListener(failureHandler);
        }
        }
    }
}
