/*
 * Keeps a local SQLite database "ltv2" with one table of user records (name, username, uid,
 * registration date). The constructor forces the file to be created or upgraded at once. onUpgrade
 * drops and recreates the table, so raising DATABASE_VERSION erases every stored user. addUser
 * inserts a row, getUserDetails reads the first row into a map, getRowCount counts rows and
 * resetTables empties the table. Each of these fetches its own database handle; addUser,
 * getUserDetails and getRowCount close it before returning.
 */
package com.fennolor.online.latihtubi.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;

public class DatabaseHandler extends SQLiteOpenHelper{

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "ltv2";
 
    // Login table name
    private static final String TABLE_LOGIN = "ltusers";
 
    // Login Table Columns names
    private static final String KEY_ID 			= "id";
    private static final String KEY_NAME 		= "name";
    private static final String KEY_USERNAME 	= "username";
    private static final String KEY_UID 		= "uid";
    private static final String KEY_CREATED_AT 	= "date_registered";
    
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Requesting a writable database here makes SQLiteOpenHelper run onCreate or onUpgrade
        // during construction instead of on the first read or write.
        this.getWritableDatabase();
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is INTEGER PRIMARY KEY, SQLite fills it with the rowid when addUser leaves it
        // out. username is UNIQUE, so a second row with the same username is rejected.
        String CREATE_LOGIN_TABLE = "CREATE TABLE " + TABLE_LOGIN + "("
                + KEY_ID 		+ " INTEGER PRIMARY KEY,"
                + KEY_NAME 		+ " TEXT,"
                + KEY_USERNAME 	+ " TEXT UNIQUE,"
                + KEY_UID 		+ " TEXT,"
                + KEY_CREATED_AT + " TEXT" +  ")";
        db.execSQL(CREATE_LOGIN_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGIN);
        // Create tables again
        onCreate(db);
    }
    /**
     * On a constraint failure such as a repeated username, SQLiteDatabase.insert returns -1
     * instead of throwing, and that return value is not checked here.
     */
    public void addUser(String name, String username, String uid, String created_at) {
        SQLiteDatabase db 			= this.getWritableDatabase();
        ContentValues values 		= new ContentValues();
        values.put(KEY_NAME, name); // Name
        values.put(KEY_USERNAME, username); // Username
        values.put(KEY_UID, uid); // UID
        values.put(KEY_CREATED_AT, created_at); // Created At
        // Inserting Row
        db.insert(TABLE_LOGIN, null, values);
        db.close(); 
    }
  
    /**
     * Cursor positions 1 to 4 follow the column order in onCreate, with 0 being id. Only the first
     * row is copied, and an empty table yields an empty map. The key "created_at" differs from the
     * column name date_registered.
     */
    public HashMap<String, String> getUserDetails(){
        HashMap<String,String> user 	= new HashMap<String,String>();
        String selectQuery 				= "SELECT  * FROM " + TABLE_LOGIN;
        SQLiteDatabase db 				= this.getReadableDatabase();
        Cursor cursor 					= db.rawQuery(selectQuery, null);
        // Move to first row
        cursor.moveToFirst();
         // moveToFirst fails on an empty cursor, so without this count check getString would
         // throw.
         if(cursor.getCount() > 0){
        	 user.put("name", cursor.getString(1));
        	 user.put("username", cursor.getString(2));
             user.put("uid", cursor.getString(3));
             user.put("created_at", cursor.getString(4));
        }
         cursor.close();
         db.close();
         return user;
    }
 
    /**
     * Counts by loading every row and asking the cursor for its size.
     */
    public int getRowCount() {
    	String countQuery = "SELECT  * FROM " + TABLE_LOGIN;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        db.close();
        cursor.close();		
        return rowCount;
    }
 
    /**
     * Removes all rows but keeps the table. An SQLiteException is only logged.
     */
    public void resetTables(){
        SQLiteDatabase db = this.getWritableDatabase(); 
        try {
			// Delete All Rows
			db.delete(TABLE_LOGIN, null, null);
			db.close();
		} catch (SQLiteException e) {
			Log.e("SQLiteException", "error on delete table" + e);
		}
    }
   
}
