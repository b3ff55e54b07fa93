// Stand-in for datatransport's WorkInitializer.
package uploads;

public class WorkInitializer {
}
