// Stand-in for Firestore's AsyncQueue, under the name that the aggregate query path uses.
package app.executor;

public class ExecutorProvider extends app.concurrent.ExecutorProvider {
}
