package app.startup;

import app.bundle.BundleLoader;
import app.bundle.BundleRegistry;
import app.bundle.LoadCallback;
import app.core.FirebaseCore;
import app.core.FirebaseOptionsData;
import app.core.FirebaseResult;
import app.errors.ErrorLogger;
import app.options.AppOptions;
import app.options.FirebaseAppInstance;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;

import firebase.aggregate.PigeonTransactionCommand;
import firebase.aggregate.SurfaceRef;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Merged workers. Kind 2: firebase_core's firebaseAppToMap, the app's name, options and flag, or
 * the failure. cloud_firestore's, each answering through the callback in third: 7
 * setIndexConfiguration, 8 documentReferenceDelete, 9 documentReferenceSet, 10
 * documentReferenceGet (request first, app second), 11 writeBatchCommit, 12 documentReferenceUpdate.
 */
public final class InitTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public InitTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 2) {
            firebaseAppToMap((FirebaseAppInstance) second, (TaskCompletionSource<FirebaseResult>) third);
            return;
        }
        LoadCallback callback = (LoadCallback) third;
        try {
            FirebaseFirestore firestore = BundleRegistry.instanceFor((BundleLoader) (kind == 10 ? second : first));
            if (kind == 7) {
                Tasks.await(firestore.setIndexConfiguration((String) second));
                callback.success(null);
                return;
            }
            if (kind == 10) {
                DocumentReference document = firestore.document(((SurfaceRef) first).path);
                Map<String, Object> data = Tasks.await(document.get());
                callback.success(Arrays.asList(document.path, data, Arrays.asList(false, false)));
                return;
            }
            WriteBatch batch = firestore.batch();
            if (kind == 11) {
                for (Object write : (List<Object>) second) {
                    PigeonTransactionCommand command = (PigeonTransactionCommand) write;
                    addWrite(firestore, batch, command.type, command);
                }
            } else {
                addWrite(firestore, batch, kind == 8 ? 3 : kind == 9 ? 2 : 1, (SurfaceRef) second);
            }
            Tasks.await(batch.commit());
            callback.success(null);
        } catch (Exception e) {
            ErrorLogger.reportError(callback, e);
        }
    }

    private static void addWrite(FirebaseFirestore firestore, WriteBatch batch, int type, SurfaceRef request) {
        DocumentReference document = firestore.document(request.path);
        if (type == 3) {
            batch.delete(document);
        } else if (type == 2) {
            batch.set(document, request.data, request.merge);
        } else {
            batch.update(document, request.data);
        }
    }

    private static void firebaseAppToMap(FirebaseAppInstance app, TaskCompletionSource<FirebaseResult> source) {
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
            options.authDomain = FirebaseCore.customAuthDomains.get(app.name);
            source.setResult(new FirebaseResult(app.name, options, app.dataCollectionDefaultEnabled));
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
