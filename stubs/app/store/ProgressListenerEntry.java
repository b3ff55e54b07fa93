// Stand-in for Firestore's LoadBundleTask.ManagedListener.
package app.store;

import java.util.concurrent.Executor;

public class ProgressListenerEntry {
    public Executor executor;
    public Object listener;
}
