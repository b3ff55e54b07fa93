// Stand-in for datatransport's Clock.
package timing;

public interface Listener {
    long getTimeMillis();
}
