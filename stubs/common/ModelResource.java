// Stand-in for ML Kit's ModelResource: a model loaded and released on its own task queue.
package common;

import java.util.concurrent.Executor;

import errors.ModelException;

public abstract class ModelResource extends app.resource.CountingTask {
    public final TaskQueue taskQueue = new TaskQueue();

    public abstract void load() throws ModelException;

    public abstract void unload();

    @Override
    public void finish() {
        unload();
    }

    public void release(Executor executor) {
        taskQueue.submit(executor, this::unload);
    }
}
