/*
 * Static lock, log level and open count. closeDatabase closes the wrapper's SQLiteDatabase and
 * ignores plugin.
 */
package sqlite;

/** sqflite's SqflitePlugin. */
public class SqlitePlugin {
    public static final Object databaseLock = new Object();
    public static int logLevel;
    public static int openCount;

    public static void closeDatabase(SqlitePlugin plugin, Database database) {
        database.sqliteDatabase.close();
    }
}
