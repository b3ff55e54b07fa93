// Stand-in for datatransport's Uploader (i is its metrics store).
package a3;

public class i_2 {
    public final b3.c_2 i;

    public i_2(b3.c_2 clientHealthMetricsStore) {
        this.i = clientHealthMetricsStore;
    }
}
