// Stand-in for datatransport's ClientHealthMetricsStore.
package b3;

public interface c_2 {
}
