/*
 * Keeps PDF bookmarks (name, path, page) in a single SQLite table managed through
 * SQLiteOpenHelper. addItem treats the name as the key: it asks getIdByName for a row id, inserts
 * a new row when it gets -1 and otherwise rewrites that row through updateItem. getAll reads
 * columns by position, so their order in the create statement must match it. The write methods
 * close the database after each call, while the read methods close only their cursor.
 */
package com.mellatix.pack.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mellatix.pack.models.PDFfile;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Column order here is _id, name, path, page, which is the order that getAll reads as indices
     * 0 to 3.
     */
    String CREATE_BOOKMARKS_TABLE = "CREATE TABLE " + BOOKMARKS_TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_NAME
            + " TEXT, " + KEY_PATH + " TEXT, " + KEY_PAGE + " NUMERIC)";
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "pdftranslate";
    private static final String BOOKMARKS_TABLE_NAME = "bookmarks";
    private static final String KEY_ID = "_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PAGE = "page";
    private static final String KEY_PATH = "path";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_BOOKMARKS_TABLE);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump drops every stored bookmark, because the table is rebuilt empty rather
        // than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + BOOKMARKS_TABLE_NAME);
        onCreate(db);
    }

    public void addItem(PDFfile data) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the name is checked, so two files with the same name but different paths share one
        // row, and the later save replaces the earlier.
        int id = getIdByName(data.getName());
        if (id == -1) {
            ContentValues values = new ContentValues();
            values.put(KEY_NAME, data.getName());
            values.put(KEY_PATH, data.getPath());
            values.put(KEY_PAGE, data.getPage());
            db.insert(BOOKMARKS_TABLE_NAME, null, values);
            db.close();
        } else {
            // The id goes in as a string because updateItem binds it as a selection argument.
            updateItem("" + id, data);
        }
    }

    public void updateItem(String id, PDFfile data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, data.getName());
        values.put(KEY_PATH, data.getPath());
        values.put(KEY_PAGE, data.getPage());
        // Matches on _id, so an id with no row changes nothing.
        db.update(BOOKMARKS_TABLE_NAME, values, KEY_ID + " = ? ", new String[]{id});
        db.close();
    }

    public List<PDFfile> getAll() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<PDFfile> results = new ArrayList<>();

        // Distinct query over all columns with no ordering, so rows come back in whatever order
        // SQLite returns.
        Cursor cursor = db.query(true, BOOKMARKS_TABLE_NAME, null, null, null, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                PDFfile data = new PDFfile();
                data.setId(cursor.getInt(0));
                data.setName(cursor.getString(1));
                data.setPath(cursor.getString(2));
                data.setPage(cursor.getInt(3));
                results.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return results;
    }

    public int getIdByName(String name) {
        int result = -1;
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns -1 when no row has this name.
        Cursor cursor = db.query(true, BOOKMARKS_TABLE_NAME, new String[]{KEY_ID}, KEY_NAME + " = ? ", new String[]{name}, null, null, null, null);

        // The last matching row wins
        if (cursor.moveToFirst()) {
            do {
                result = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    public void deleteItem(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // An id with no matching row leaves the table unchanged.
        db.delete(BOOKMARKS_TABLE_NAME, KEY_ID + " = ? ", new String[]{id});
        db.close();
    }
}
