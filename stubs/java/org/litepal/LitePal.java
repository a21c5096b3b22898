/*
 * Stand-in for LitePal's LitePal (org.litepal), written for the app's DataSupport callers: holds
 * the database that DataSupport models are kept in.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the app's model database; the application calls initialize once in onCreate.
 */
public class LitePal {
    /**
     * A fixed name in this stub; LitePal takes the database name from the dbname entry of its
     * litepal.xml.
     */
    private static final String DATABASE_NAME = "litepal.db";
    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * The model database, opened on first use.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (database == null) {
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
