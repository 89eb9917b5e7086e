/*
 * Looks up single rows by id in the optional_set and result tables and maps them into OptionalSet
 * and Result objects. Each method opens the helper's database for reading, runs one query, copies
 * the first row if any, closes the cursor in a finally block and then closes the database. When no
 * row has the given id the method returns null.
 */
package com.fennolor.online.latihtubi.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.fennolor.online.latihtubi.classes.OptionalSet;
import com.fennolor.online.latihtubi.classes.Result;
import com.fennolor.online.latihtubi.helper.MySQLiteHelper;

public class OptionalSetModel extends MySQLiteHelper {

	public OptionalSetModel(Context context) {
		super(context);
	}

	public OptionalSet retrieveOptionalSet(int id){
		OptionalSet obj = null;
		this.dbOpenRead(); 
		
		String sql = "SELECT optional_set FROM optional_set WHERE id = " + id;
		Cursor c = db.rawQuery(sql, null);
		
		if (c != null) {
			try {
				// moveToFirst is false when no row matches, so obj stays null. An SQLiteException
				// while reading is swallowed; the finally still closes the cursor and the database
				// is still closed afterwards.
				if (c.moveToFirst()) {
					obj  = new OptionalSet(id);
					obj.setOptional_set(c.getString(c.getColumnIndex("optional_set")));
				}
			} catch (SQLiteException e) {
			} finally {
				c.close();
			}
		}
		this.dbClose();
		return obj;
	}
	
	public Result retrieveResult(int id){
		Result obj = null;
		this.dbOpenRead(); 
		
		String sql = "SELECT * FROM result WHERE id = " + id;
		Cursor c = db.rawQuery(sql, null);
		
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					// Columns are looked up by name, so the order of columns in the result table
					// does not matter. The id read back equals the requested id because of the
					// WHERE clause.
					obj  = new Result(c.getInt(c.getColumnIndex("id")));
					obj.setUser_id(c.getInt(c.getColumnIndex("user_id")));
					obj.setQuiz_id(c.getInt(c.getColumnIndex("quiz_id")));
					obj.setAnswers(c.getString(c.getColumnIndex("answers")));
					obj.setTime_begin(c.getString(c.getColumnIndex("time_begin")));
					obj.setTime_finish(c.getString(c.getColumnIndex("time_finish")));
					obj.setTime_saved(c.getString(c.getColumnIndex("time_saved")));
					obj.setTime_taken(c.getInt(c.getColumnIndex("time_taken")));
					obj.setCorrect(c.getInt(c.getColumnIndex("correct")));
					obj.setTotal_answered(c.getInt(c.getColumnIndex("total_answered")));
					obj.setTotal_question(c.getInt(c.getColumnIndex("total_question")));
				}
			} catch (SQLiteException e) {
				// On an SQLiteException the trace is printed and the method still returns obj,
				// which may be null.
				e.printStackTrace();
			} finally {
				c.close();
			}
		}
		this.dbClose();
		return obj;
	}
}
