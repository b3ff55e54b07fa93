/*
 * Runs one query fetch and answers through a LoadCallback. It builds the Firestore query from the
 * path, the collection-group flag and the where parameters, and a query that cannot be built gets
 * an invalid_query error reply. Otherwise it blocks on the get for the requested source and sends
 * the converted snapshot, or hands any failure to ErrorLogger.
 */
package batches;

import app.bundle.BundleLoader;
import app.bundle.PigeonGetOptions;
import app.bundle.LoadCallback;
import app.convert.ProtoConverter;
import app.errors.ErrorLogger;
import app.model.QuerySnapshotResult;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.Query;
import firebase.aggregate.AggregateSupportKt;
import firebase.aggregate.QueryParameters;

/** cloud_firestore's queryGet worker (kind 2). */
public final class FinalizeTask implements Runnable {
    public final PigeonGetOptions options;
    public final BundleLoader app;
    public final String path;
    public final Boolean isCollectionGroup;
    public final QueryParameters parameters;
    public final LoadCallback callback;
    public final int kind;

    public FinalizeTask(PigeonGetOptions options, BundleLoader app, String path, Boolean isCollectionGroup,
            QueryParameters parameters, LoadCallback callback, int kind) {
        this.options = options;
        this.app = app;
        this.path = path;
        this.isCollectionGroup = isCollectionGroup;
        this.parameters = parameters;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // query returns null instead of throwing when the parameters cannot be parsed, which is
        // why the null check follows.
        Query query = AggregateSupportKt.query(AggregateSupportKt.resolve(app), path, isCollectionGroup, parameters);
        if (query == null) {
            callback.error(new LoadCallback.FlutterError("invalid_query",
                    "An error occurred while parsing query arguments, this is most likely an error with this SDK.", null));
            return;
        }
        try {
            // Tasks.await blocks this thread until the get finishes, so run must not be called on
            // the main thread.
            QuerySnapshotResult snapshot = Tasks.await(query.get(ProtoConverter.toSource(options.source)));
            callback.success(ProtoConverter.convertSnapshot(snapshot, ProtoConverter.toTimestampBehavior(options.timestampBehavior)));
        } catch (Exception e) {
            ErrorLogger.reportError(callback, e);
        }
    }
}
