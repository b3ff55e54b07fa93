/*
 * isVerbose is true for levels of 2 and above and false for anything lower.
 */
package sqlite;

/** sqflite's LogLevel. */
public final class LogLevels {
    public static boolean isVerbose(int level) {
        return level >= 2;
    }
}
