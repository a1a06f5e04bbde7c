/*
 * Wraps one SQLite database through SQLiteOpenHelper. Table and column names come from
 * StringDecoder.subSequence and CharDecoder.getChars calls. open() fetches the writable database
 * into the shared database field and then zeroes one column across the table. insertEntry,
 * deleteById, updateFields and loadAll all go through that field, so open() must run first; before
 * it the field is null and those calls throw NullPointerException. Schema changes go through
 * onUpgrade, which runs one statement and then rebuilds with onCreate.
 */
package com.jalnovo.dssmith.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String EMPTY = "";
    /**
     * Starts false and is never set in the code here, so the debug logs it gates stay off; the log
     * in updateFields when nothing changes is not gated.
     */
    private boolean loggingEnabled = false;
    /**
     * Null until open() runs; every query method reads it.
     */
    private SQLiteDatabase database;

    /**
     * Called only from open(). It writes 0 into a single column of the table and logs either the
     * number of rows changed or a fixed message when none changed.
     */
    private final void clearAllFlags() {
        ContentValues values = new ContentValues();
        values.put(CharDecoder.getChars("", -109), 0);
        int updateCount = database.update(StringDecoder.subSequence(164, ""), values, EMPTY, null);
        Logger.logDebug(this, (updateCount > 0 ? CharDecoder.getChars("", 4) + updateCount : StringDecoder.subSequence(475, "")));

    }

    public DatabaseHelper(Context context) {
        // Passes schema version 2 with the default cursor factory; raising this number makes
        // SQLiteOpenHelper call onUpgrade on databases created at a lower version.
        super(context, StringDecoder.subSequence(-17, ""), null, 2);
    }

    /**
     * Reads columns by position: 0 as a long time, 1 and 2 as strings, 3 as an int count. The
     * loadAll query must return columns in that order. On DatabaseException it returns null, and
     * loadAll adds that null to its list.
     */
    private final Record readRecord(Cursor cursor) {
        try {
            Record record = new Record();
            record.setTime(cursor.getLong(0));
            record.setName(cursor.getString(1));
            record.setLabel(cursor.getString(2));
            record.setCount(cursor.getInt(3));
            return record;
        } catch (DatabaseException ex) {
            return null;
        }
    }

    /**
     * Stores name under two different column keys, type under a third, and 0 under two more.
     * SQLiteDatabase.insert returns -1 on failure, and that value is only logged.
     */
    public void insertEntry(String name, String type) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.subSequence(715, ""), name);
        values.put(CharDecoder.getChars("", 6), type);
        values.put(CharDecoder.getChars("", 133), name);
        values.put(StringDecoder.subSequence(-117, ""), 0);
        values.put(StringDecoder.subSequence(-30, ""), 0);
        long insertId = database.insert(CharDecoder.getChars("", 2915), null, values);
        if (loggingEnabled) {
            Logger.logDebug(this, StringDecoder.subSequence(4, "") + insertId);
        }
    }

    @Override
    public void close() {
        super.close();
    }

    public void deleteById(long id) {
        // The where text is built by concatenation; because id is a long, the appended part is
        // only digits and an optional minus sign.
        String where = StringDecoder.subSequence(81, "") + id;
        long deleted = database.delete(StringDecoder.subSequence(6, ""), where, null);
        if (deleted > 0) {
            if (loggingEnabled) {
                Logger.logDebug(this, StringDecoder.subSequence(6, "") + id);
            }
        } else {
            if (loggingEnabled) {
                Logger.logDebug(this, StringDecoder.subSequence(-25, "") + id);
            }
        }
    }

    /**
     * Each field is written only when its argument is in range. time is written when it is 0 or
     * more, and flags only when it is 0 or 1. For example, updateFields(5, 2, -1) adds no values,
     * logs and returns, while updateFields(5, 1, -1) writes flags alone. A result other than
     * exactly one updated row goes to the failure log. DatabaseException is swallowed.
     */
    public void updateFields(long id, int flags, int time) {
        try {
            ContentValues values = new ContentValues();
            if (time >= 0) {
                values.put(CharDecoder.getChars("", 735), time);
            }
            if (flags == 0 || flags == 1) {
                values.put(StringDecoder.subSequence(735, ""), flags);
            }
            if (values.size() == 0) {
                Logger.logDebug(this, CharDecoder.getChars("", 1617) + id);
                return;
            }
            String where = StringDecoder.subSequence(-46, "") + id;
            int updateCount = database.update(StringDecoder.subSequence(3, ""), values, where, null);
            if (updateCount == 1) {
                if (loggingEnabled) {
                    Logger.logDebug(this, StringDecoder.subSequence(4, "") + id + CharDecoder.getChars("", 1107) + time);
                }
            } else {
                if (loggingEnabled) {
                    Logger.logDebug(this, StringDecoder.subSequence(64, "") + id + CharDecoder.getChars("", 2365));
                }
            }
        } catch (DatabaseException ex) {
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            // Runs a single statement; a DatabaseException is swallowed, so a failed create goes
            // unreported.
            database.execSQL(CharDecoder.getChars("", 81));
        } catch (DatabaseException ex) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            // Runs one statement and then calls onCreate, whatever oldVersion and newVersion are.
            database.execSQL(CharDecoder.getChars("", 561));
            onCreate(database);
        } catch (DatabaseException ex) {
        }
    }

    public void open() {
        // getWritableDatabase may create or upgrade the database first, which invokes onCreate or
        // onUpgrade before clearAllFlags runs.
        database = getWritableDatabase();
        if (database != null) {
            clearAllFlags();
        }
    }

    public List<Record> loadAll() {
        try {
            List<Record> list = new ArrayList<>();
            Cursor cursor = database.rawQuery(StringDecoder.subSequence(-55, ""), null);
            // On an empty result, moveToFirst fails and isAfterLast is true, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Record record = readRecord(cursor);
                list.add(record);
                cursor.moveToNext();
            }
            // The cursor is closed only on the normal path; if the loop throws DatabaseException,
            // the method returns null without closing it.
            cursor.close();
            return list;
        } catch (DatabaseException ex) {
            return null;
        }
    }
}
