package sqlite;

import android.database.sqlite.SQLiteDatabase;

/** sqflite's Database: an open database at its path. */
public class Database {
    public final String path;
    public SQLiteDatabase sqliteDatabase;

    public Database(String path) {
        this.path = path;
    }
}
