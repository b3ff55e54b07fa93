// Stand-in for Firebase's Timestamp.
package time;

public class TimePoint {
    public final long seconds;
    public final int nanoseconds;

    /**
     * Unlike Firebase's Timestamp, accepts out-of-range values without throwing.
     */
    public TimePoint(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }
}
