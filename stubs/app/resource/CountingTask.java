// Stand-in for ML Kit's ModelResource: remaining is its pin count, flag whether it is loaded, finish() releases it.
package app.resource;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class CountingTask {
    public final AtomicInteger remaining = new AtomicInteger();
    public final AtomicBoolean flag = new AtomicBoolean();

    public abstract void finish();
}
