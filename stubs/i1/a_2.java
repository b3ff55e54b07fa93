// Stand-in for media3's AnalyticsListener.EventTime.
package i1;

public class a_2 {
}
