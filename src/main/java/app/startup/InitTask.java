package app.startup;

import app.core.FirebaseCore;
import app.core.FirebaseOptionsData;
import app.core.FirebaseResult;
import app.options.AppOptions;
import app.options.FirebaseAppInstance;

import com.google.android.gms.tasks.TaskCompletionSource;

/** firebase_core's firebaseAppToMap (kind 2): the app's name, options and flag, or the failure. */
public final class InitTask implements Runnable {
    public final FirebaseCore core;
    public final FirebaseAppInstance app;
    public final TaskCompletionSource<FirebaseResult> source;
    public final int kind;

    public InitTask(FirebaseCore core, FirebaseAppInstance app, TaskCompletionSource<FirebaseResult> source, int kind) {
        this.core = core;
        this.app = app;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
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
