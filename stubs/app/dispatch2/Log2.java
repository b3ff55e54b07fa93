// Stand-in for PerfMark, disabled as in a release build: its scopes do nothing.
package app.dispatch2;

public final class Log2 {
    public static final Object impl = new Object();

    public static void begin() {
    }

    public static void attachTag() {
    }

    public static void linkIn() {
    }
}
