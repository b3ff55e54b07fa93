// Stand-in for Firestore's AsyncQueue, under the name that the commit path uses.
package app.concurrent;

public class ExecutorProvider extends queue.ExecutorProvider {
    public void enqueue(Runnable task) {
        executor.execute(task);
    }
}
