// Stand-in for datatransport's WorkInitializer: b the event store, c the work scheduler.
package a3;

public class j_2 {
    public final b3.d_2 b;
    public final Scheduler c;

    public j_2(b3.d_2 store, Scheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }

    // WorkScheduler
    public interface Scheduler {
        void a(U2.i_2 context, int attemptNumber, boolean force);
    }
}
