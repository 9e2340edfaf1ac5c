/*
 * A SQLite helper for a single table keyed by phone number, with a name column, at schema version
 * 1. onCreate makes the table and onUpgrade does nothing. getItems reads every row, contains
 * checks one number, and addItems writes a batch inside one transaction. Each method opens the
 * database itself through getReadableDatabase or getWritableDatabase.
 */
package com.oh.app.modules.callassistant.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

// The call assistant's blacklist: the numbers (with the contact's name) whose calls are blocked.
public final class BlackListData extends SQLiteOpenHelper {
    public static final String DB_NAME = "call_assistant.db";
    public static final String TABLE = "black_list";
    public static final String COLUMN_NUMBER = "number";
    public static final String COLUMN_NAME = "name";

    public static final class Item {
        public final String name;
        public final String number;

        public Item(String name, String number) {
            this.name = name;
            this.number = number;
        }
    }

    public BlackListData(Context context) {
        // If this version is raised, SQLite calls onUpgrade, and as written that leaves the
        // existing table unchanged.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The number is the primary key, so the table holds at most one row per number.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_NUMBER + " TEXT PRIMARY KEY, " + COLUMN_NAME + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Item> getItems() {
        List<Item> items = new ArrayList<>();
        // Columns are requested in name, number order, which matches indexes 0 and 1 below;
        // try-with-resources closes the cursor even if reading throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_NAME, COLUMN_NUMBER},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Index 0 is the name and index 1 the number, matching the constructor's
                // name-first order.
                items.add(new Item(cursor.getString(0), cursor.getString(1)));
            }
        }
        return items;
    }

    public boolean contains(String number) {
        // The number is bound as a query argument rather than concatenated into the SQL.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COLUMN_NUMBER},
                COLUMN_NUMBER + " = ?", new String[]{number}, null, null, null)) {
            // True when any row matches; the match is exact text, so two spellings of the same
            // phone number count as different.
            return cursor.moveToFirst();
        }
    }

    // A number already on the list keeps one row, with the newest name.
    public void addItems(List<Item> items) {
        SQLiteDatabase db = getWritableDatabase();
        // If an exception escapes the loop before setTransactionSuccessful, endTransaction rolls
        // back the whole batch.
        db.beginTransaction();
        try {
            for (Item item : items) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_NUMBER, item.number);
                values.put(COLUMN_NAME, item.name);
                // Within one batch a repeated number also collapses: adding ("A","1") then
                // ("B","1") leaves a single row named B.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
