// Stand-in for PerfMark, disabled as by default: tasks are not recorded.
package tracing;

public class Trace {
    public static final Object instance = new Object();

    public static void begin() {
    }
}
