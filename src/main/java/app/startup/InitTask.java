/*
 * Runnable worker whose kind selects both the job and what its three Object fields hold. Kind 6
 * loads a bundle through the query client. Kind 2 builds an app's result and completes a
 * TaskCompletionSource with it or with the failure. Every other kind makes a blocking Firestore
 * call and answers through the LoadCallback in source. Those Firestore paths wait with
 * Tasks.await, so run() must not be called on the main thread.
 */
package app.startup;

import app.bundle.BundleLoader;
import app.bundle.BundleReader;
import app.client.QueryClient;
import app.store.ProgressTask;
import app.bundle.BundleRegistry;
import app.bundle.LoadCallback;
import app.core.FirebaseCore;
import app.core.FirebaseOptionsData;
import app.core.FirebaseResult;
import app.options.AppOptions;
import app.errors.ErrorLogger;
import app.options.FirebaseAppInstance;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

import firebase.aggregate.PigeonTransactionCommand;
import firebase.aggregate.DocumentReferenceRequest;

import java.util.Arrays;
import java.util.List;

/**
 * Merged workers; kind 6 is Firestore's FirestoreClient.loadBundle on its queue; kind 2 is firebase_core's firebaseAppToMap: the app's name, options and flag, or
 * the failure. The others are cloud_firestore's, answering through the callback in source: 7
 * setIndexConfiguration, 8 documentReferenceDelete, 9 documentReferenceSet, 10 documentReferenceGet
 * (request in core, app in app), 11 writeBatchCommit, 12 documentReferenceUpdate.
 */
public class InitTask implements Runnable {
    /**
     * What core, app and source hold depends on kind; the casts in run assume the matching types
     * and throw ClassCastException otherwise.
     */
    public final Object core;
    public final Object app;
    public final Object source;
    public final int kind;

    public InitTask(Object core, Object app, Object source, int kind) {
        this.core = core;
        this.app = app;
        this.source = source;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // For kind 6, core is the query client, app the bundle reader and source the progress
        // task.
        if (kind == 6) {
            ((QueryClient) core).loadBundle((BundleReader) this.app, (ProgressTask) source);
            return;
        }
        // Every kind other than 2 and 6 goes down the Firestore path; a kind not listed there
        // reaches addWrite with type 1, an update of the document in app.
        if (kind != 2) {
            runFirestore();
            return;
        }
        // These locals shadow the fields with their typed casts.
        FirebaseAppInstance app = (FirebaseAppInstance) this.app;
        TaskCompletionSource<FirebaseResult> source = (TaskCompletionSource<FirebaseResult>) this.source;
        try {
            AppOptions appOptions = app.options;
            FirebaseOptionsData options = new FirebaseOptionsData();
            options.apiKey = appOptions.apiKey;
            options.appId = appOptions.applicationId;
            options.messagingSenderId = appOptions.gcmSenderId;
            options.projectId = appOptions.projectId;
            options.databaseUrl = appOptions.databaseUrl;
            options.storageBucket = appOptions.storageBucket;
            options.trackingId = appOptions.gaTrackingId;
            // authDomain is not read from the app options; it comes from the custom domains that
            // firebase_core recorded under this app name, and is null if there is none.
            options.authDomain = FirebaseCore.customAuthDomains.get(app.name);
            // Any exception thrown while copying is delivered through setException rather than
            // escaping the runnable.
            source.setResult(new FirebaseResult(app.name, options, app.dataCollectionDefaultEnabled));
        } catch (Exception e) {
            source.setException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void runFirestore() {
        LoadCallback callback = (LoadCallback) source;
        try {
            // Kind 10 carries the instance in app and the request in core; every other Firestore
            // kind has them the other way round.
            FirebaseFirestore firestore = BundleRegistry.instanceFor((BundleLoader) (kind == 10 ? app : core));
            if (kind == 7) {
                // For kind 7, app is the index configuration string, and the call succeeds with
                // null only after it completes.
                Tasks.await(firestore.setIndexConfiguration((String) app));
                callback.success(null);
                return;
            }
            if (kind == 10) {
                DocumentReference document = firestore.document(((DocumentReferenceRequest) core).path);
                // The answer is [path, fetched snapshot, [false, false]], the same shape that the
                // document snapshot listener sends.
                callback.success(Arrays.asList(document.path, Tasks.await(document.get()), Arrays.asList(false, false)));
                return;
            }
            // Single writes are also committed through a one-item batch, so every write kind
            // shares the commit and error path below.
            WriteBatch batch = firestore.batch();
            if (kind == 11) {
                // For kind 11, app is the list of commands, and each command is cast both to
                // PigeonTransactionCommand for its type and to DocumentReferenceRequest for its
                // path and data.
                for (Object write : (List<Object>) app) {
                    addWrite(firestore, batch, ((PigeonTransactionCommand) write).type, (DocumentReferenceRequest) write);
                }
            } else {
                // Kinds become write types: 8 gives 3 (delete), 9 gives 2 (set), and the rest give
                // 1 (update); e.g. kind 9 calls addWrite with 2 and so reaches batch.set.
                addWrite(firestore, batch, kind == 8 ? 3 : kind == 9 ? 2 : 1, (DocumentReferenceRequest) app);
            }
            // Tasks.await rethrows a failed commit wrapped in an ExecutionException; errorDetails
            // then looks one level down at its cause for the Firestore code.
            Tasks.await(batch.commit());
            callback.success(null);
        } catch (Exception e) {
            ErrorLogger.reportError(callback, e);
        }
    }

    /**
     * Type 3 deletes the document, 2 sets it using the request's merge flag, and any other value
     * updates it with the request's data.
     */
    private static void addWrite(FirebaseFirestore firestore, WriteBatch batch, int type, DocumentReferenceRequest request) {
        DocumentReference document = firestore.document(request.path);
        if (type == 3) {
            batch.delete(document);
        } else if (type == 2) {
            batch.set(document, request.data, request.merge);
        } else {
            batch.update(document, request.data);
        }
    }
}
