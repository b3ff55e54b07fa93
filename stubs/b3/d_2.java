// Stand-in for datatransport's EventStore.
package b3;

public interface d_2 {
}
