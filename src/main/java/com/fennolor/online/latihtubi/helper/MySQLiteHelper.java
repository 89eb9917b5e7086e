/*
 * Builds and versions the app's SQLite database from SQL script files. On first creation, importDb
 * drops the eight named tables and runs the scripts in a fixed order. On a version increase, only
 * the question table is dropped and reloaded, so the other tables, results included, keep their
 * rows. dbOpenWrite and dbOpenRead store a connection in the db field for subclasses, and dbClose
 * closes it.
 */
package com.fennolor.online.latihtubi.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fennolor.online.latihtubi.library.DbUtils;

import java.io.IOException;

public class MySQLiteHelper extends SQLiteOpenHelper {

    // Database stuff
    protected SQLiteDatabase db;
    /**
     * Used to reach the script files through DbUtils in onCreate and onUpgrade. SQLiteOpenHelper
     * runs these later, on the first getWritableDatabase or getReadableDatabase call.
     */
    private Context mContext;

    public static final String TABLE_QUIZ = "quiz";
    public static final String TABLE_SECTION = "section";
    public static final String TABLE_QUESTION = "question";
    public static final String TABLE_RESULT = "result";
    public static final String TABLE_LEVEL = "level";
    public static final String TABLE_SUBJECT = "subject";
    public static final String TABLE_TOPIC = "topic";
    public static final String TABLE_OPTIONAL_SET = "optional_set";

    private static final String DATABASE_NAME = "latihtubi.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, and that
     * reloads only the question table.
     */
    private static final int DATABASE_VERSION = 2;

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    // opens a writable connection without running a query (close it with dbClose)
    public void dbOpenWrite() {
        db = this.getWritableDatabase();
    }

    // opens a readable connection without running a query (close it with dbClose)
    public void dbOpenRead() {
        db = this.getReadableDatabase();
    }

    // close connection to database
    public void dbClose() {
        // Closes the database SQLiteOpenHelper has open, so the db field points to a closed
        // connection until dbOpenRead or dbOpenWrite runs again.
        this.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        importDb(db);
    }

    /**
     * The tables are dropped first so that a rerun on an existing database starts from empty
     * tables. An IOException from any script stops the import and is rethrown unchecked; inside
     * onCreate, SQLiteOpenHelper's transaction then rolls back the partial work.
     */
    public void importDb(SQLiteDatabase db) {

        try {
            dropTable(TABLE_QUIZ, db);
            dropTable(TABLE_SECTION, db);
            dropTable(TABLE_QUESTION, db);
            dropTable(TABLE_RESULT, db);
            dropTable(TABLE_LEVEL, db);
            dropTable(TABLE_SUBJECT, db);
            dropTable(TABLE_TOPIC, db);
            dropTable(TABLE_OPTIONAL_SET, db);

            DbUtils.executeSqlScript(mContext, db, "database/quiz.sql", true);
            DbUtils.executeSqlScript(mContext, db, "database/section.sql", true);
            DbUtils.executeSqlScript(mContext, db, "database/question.sql", true);
            DbUtils.executeSqlScript(mContext, db, "database/result.sql", true);
            DbUtils.executeSqlScript(mContext, db, "database/levelSubjectTopic.sql", true);
            DbUtils.executeSqlScript(mContext, db, "database/optionalSet.sql", true);
        } catch (IOException e) {
            throw new RuntimeException("Database creation failed IOException", e);
        }
    }

    // re-imports only the question table from its script
    protected void refreshQuestionTable(SQLiteDatabase db) {
        Log.d(MySQLiteHelper.class.getName(), "Refreshing table " + TABLE_QUESTION);
        try {
            dropTable(TABLE_QUESTION, db);
            DbUtils.executeSqlScript(mContext, db, "database/question.sql", true);
        } catch (IOException e) {
            throw new RuntimeException("Question table failed to refresh ", e);
        }
    }


    // only the question table is refreshed, so other tables (including results) are kept
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        Log.d(MySQLiteHelper.class.getName(),
                "MYSQLITEHELPER: Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");

        refreshQuestionTable(db);
    }

    private void dropTable(String tableName, SQLiteDatabase database) {
        Log.d(MySQLiteHelper.class.getName(), "Dropping table " + tableName + " if exists");
        // IF EXISTS stops this from failing on a fresh database where the table was never created.
        database.execSQL("DROP TABLE IF EXISTS " + tableName);
    }


}
