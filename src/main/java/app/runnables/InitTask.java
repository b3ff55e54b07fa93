/*
 * Subclass of the startup worker whose constructor narrows the first three arguments to a query
 * client, a bundle reader and a progress task.
 */
package app.runnables;

import app.bundle.BundleReader;
import app.client.QueryClient;
import app.store.ProgressTask;

/** app.startup.InitTask. */
public class InitTask extends app.startup.InitTask {
    public InitTask(QueryClient client, BundleReader reader, ProgressTask task, int kind) {
        super(client, reader, task, kind);
    }
}
