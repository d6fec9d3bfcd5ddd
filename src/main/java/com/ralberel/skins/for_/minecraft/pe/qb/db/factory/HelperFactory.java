package com.ralberel.skins.for_.minecraft.pe.qb.db.factory;

import android.content.Context;

import com.ralberel.skins.for_.minecraft.pe.qb.db.DatabaseHelper;

/**
 * Holds the one DatabaseHelper of the process. setHelper runs at the application's start.
 */
public class HelperFactory {

    private static DatabaseHelper databaseHelper;

    public static DatabaseHelper getHelper() {
        return databaseHelper;
    }

    public static void setHelper(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }
}
