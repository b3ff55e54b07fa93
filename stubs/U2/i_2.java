// Stand-in for datatransport's TransportContext.
package U2;

/**
 * Unlike datatransport's TransportContext, this carries no extras bytes.
 */
public class i_2 {
    public final String backendName;
    public final int priority;

    public i_2(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
