// Stand-in for a merged class: PerfMark, disabled as in a release build (its scopes do nothing),
// and Firestore's util.Assert, under the name that ChangeApplier uses.
package app.dispatch2;

public class Log2 extends Assert {
    public static final Object impl = new Object();

    public static void begin() {
    }

    public static void attachTag() {
    }

    public static void linkIn() {
    }

    public static void hardAssert(String format, boolean condition, Object... args) {
        check(format, condition, args);
    }
}
