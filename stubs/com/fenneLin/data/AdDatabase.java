// Stand-in for the fenneLin ad manager (com.fenneLin), whose own code beyond the first commit no registry serves:
// its SQLite database of ad tasks (TaskRecord) and ad app downloads (AdRecord).
package com.fenneLin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class AdDatabase extends SQLiteOpenHelper {
    private static AdDatabase instance;

    private AdDatabase(Context context) {
        super(context, "fennelin_ad.db", null, 1);
    }

    public static synchronized AdDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AdDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE TaskRecord (id INTEGER PRIMARY KEY AUTOINCREMENT, taskId INTEGER, name TEXT,"
                + " description TEXT, linkUrl TEXT, channelCode TEXT, skipType INTEGER, taskCount INTEGER,"
                + " totalTaskCount INTEGER, complete INTEGER, coinRewardCount INTEGER, adDuration INTEGER,"
                + " adClickDeep INTEGER, bigPack INTEGER)");
        db.execSQL("CREATE TABLE AdRecord (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, package TEXT, class TEXT,"
                + " taction TEXT, name TEXT, return_id INTEGER, state INTEGER, timestamp INTEGER, cpd_urls TEXT,"
                + " cpa_urls TEXT, cppd_urls TEXT, click_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public RecordCursor query(String sql, String[] args) {
        return new RecordCursor(getReadableDatabase().rawQuery(sql, args));
    }

    public long insert(String table, ContentValues values) {
        return getWritableDatabase().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String where, String[] args) {
        return getWritableDatabase().update(table, values, where, args);
    }

    public void execSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    // Replaces the table's rows with the given ones, in one transaction
    public void replaceAll(String table, List<ContentValues> rows) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            for (ContentValues row : rows) {
                db.insertOrThrow(table, null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static class RecordCursor extends CursorWrapper {

        RecordCursor(Cursor cursor) {
            super(cursor);
        }

        public long getLongOrDefault(int column, long defValue) {
            return column < 0 || isNull(column) ? defValue : getLong(column);
        }

        public int getIntOrDefault(int column, int defValue) {
            return column < 0 || isNull(column) ? defValue : getInt(column);
        }

        public String getStringOrDefault(int column, String defValue) {
            return column < 0 || isNull(column) ? defValue : getString(column);
        }
    }
}
