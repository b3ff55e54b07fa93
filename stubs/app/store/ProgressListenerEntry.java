// Stand-in for Firestore's LoadBundleTask.ManagedListener: a progress listener and its executor.
package app.store;

import java.util.concurrent.Executor;

public class ProgressListenerEntry {
    public Executor executor;
    public Object listener;
}
