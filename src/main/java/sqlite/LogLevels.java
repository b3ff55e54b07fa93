package sqlite;

/** sqflite's LogLevel. */
public final class LogLevels {
    public static final int VERBOSE = 2;

    public static boolean isVerbose(int level) {
        return level >= VERBOSE;
    }
}
