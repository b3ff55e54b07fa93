/*
 * Wraps an SQLiteDatabase reference that stays null until it is assigned.
 */
package sqlite;

import android.database.sqlite.SQLiteDatabase;

/** sqflite's Database. */
public class Database {
    public SQLiteDatabase sqliteDatabase;
}
