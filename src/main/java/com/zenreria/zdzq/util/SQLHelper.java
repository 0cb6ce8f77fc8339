package com.zenreria.zdzq.util;

import android.database.sqlite.SQLiteDatabase;

import com.zenreria.zdzq.App;

import java.io.File;

/**
 * Opens the app's own SQLite database, creating the file if it is missing.
 */
public class SQLHelper {
    public static final String DB_NAME = "zdzq.db";
    /** Kept open for the life of the app. */
    private static SQLiteDatabase database;

    public SQLiteDatabase openDatabase() {
        File file = App.getContext().getDatabasePath(DB_NAME);
        file.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        return database;
    }
}
