// Stand-in for datatransport's WorkScheduler.
package workscheduling;

public class WorkScheduler {
}
