// Stand-in for datatransport's SchedulerConfig.
package uploads;

public class SchedulerConfig {
}
