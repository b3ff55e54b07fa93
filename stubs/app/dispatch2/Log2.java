// Stand-in for Firestore's util.Assert, under the merged name that ChangeApplier uses.
package app.dispatch2;

public class Log2 extends Assert {
    public static void hardAssert(String format, boolean condition, Object... args) {
        check(format, condition, args);
    }
}
