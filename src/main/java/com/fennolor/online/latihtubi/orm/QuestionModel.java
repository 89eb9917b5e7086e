/*
 * Loads every question of one section from the question table, building one Question per row in
 * cursor order and handing each the stored Context. The database is opened before the query and
 * closed after the cursor.
 */
package com.fennolor.online.latihtubi.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.fennolor.online.latihtubi.classes.Question;
import com.fennolor.online.latihtubi.helper.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class QuestionModel extends MySQLiteHelper {
	/**
	 * Kept because each Question is constructed with a Context.
	 */
	private Context mContext;

	public QuestionModel(Context context) {
		super(context);
		this.mContext = context;
	}

	public List<Question> getQuestionList(Integer sectionId) {
		
		this.dbOpenRead();
		List<Question> QuestionList = new ArrayList<Question>();
		// sectionId is boxed, so passing null throws a NullPointerException at toString before any
		// query runs.
		String sql = "SELECT * FROM question WHERE section_id = "	+ sectionId.toString();
		Cursor c = db.rawQuery(sql, null);
		
		// No matching rows means moveToFirst is false and an empty list is returned.
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					do {
						Question data  = new Question(mContext);
						data.setId(c.getInt(c.getColumnIndex("id")));
						data.setSign(c.getString(c.getColumnIndex("sign")));
						data.setPassage(c.getString(c.getColumnIndex("passage")));
						data.setImage(c.getString(c.getColumnIndex("image")));
						data.setQuestion(c.getString(c.getColumnIndex("question")));
						data.setReal_answer(c.getString(c.getColumnIndex("real_answer")));
						data.setAnswers(c.getString(c.getColumnIndex("answers")));
						data.setType(c.getInt(c.getColumnIndex("type")));
						QuestionList.add(data);
						
					} while (c.moveToNext());
				}
			} catch (SQLiteException e) {
				// Rows read before the exception stay in the list, so a caught SQLiteException can
				// yield a partial list.
				e.printStackTrace();
			}finally {
				c.close();
			}
		}
		this.dbClose();
		return QuestionList;
	}

	public Question getQuestion(Integer questionId) {
		Question question = null;
		this.dbOpenRead();
		question = new Question(mContext);
		this.dbClose();
		return question;
	}

	
}
