// Stand-in for an R8-merged Play services and Firebase class; here Firestore's IndexBackfiller.Scheduler.
package android.support.v4.media.session;

public class s_2 {
    public Object b;
    public final Object c;
    public final Object d;

    public s_2(Object queue, Object backfiller) {
        c = queue;
        d = backfiller;
    }
}
