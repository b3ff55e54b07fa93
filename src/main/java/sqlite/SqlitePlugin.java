package sqlite;

import java.util.HashMap;

/** sqflite's SqflitePlugin: its open databases by path, under one lock. */
public class SqlitePlugin {
    public static final Object databaseLock = new Object();
    public static final HashMap<String, Database> openDatabases = new HashMap<>();
    public static int logLevel;
    public static int openCount;

    public static void closeDatabase(SqlitePlugin plugin, Database database) {
        database.sqliteDatabase.close();
        openDatabases.remove(database.path);
    }
}
