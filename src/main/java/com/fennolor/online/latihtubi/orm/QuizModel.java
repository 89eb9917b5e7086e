/*
 * Reads quizzes from the quiz table: a page optionally filtered by subject, all quizzes optionally
 * filtered by topic, or one quiz joined with its subject, level and topic names and its sections
 * from SectionModel. updateQuizAfterGetResult writes back an attempt count raised by one and the
 * larger of the stored and new scores. Every method wraps its work in dbOpenRead or dbOpenWrite
 * and dbClose; touchDb does only that, with no query.
 */
package com.fennolor.online.latihtubi.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.fennolor.online.latihtubi.classes.Quiz;
import com.fennolor.online.latihtubi.classes.Result;
import com.fennolor.online.latihtubi.helper.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class QuizModel extends MySQLiteHelper {
	/**
	 * Passed on to SectionModel in getQuiz.
	 */
	private Context mContext;

	public QuizModel(Context context) {
		super(context);
		this.mContext = context;
	}
	
	public void touchDb(){
		this.dbOpenRead();
		this.dbClose();
	}

	/**
	 * start and limit feed SQLite's "LIMIT offset,count" form, so start 20 and limit 10 return at
	 * most 10 rows after skipping 20. A subjectId of 0 or below adds no filter.
	 */
	public ArrayList<Quiz> getQuizList(int start, int limit, int subjectId) {
		
		String subjectWhere 	= "";
		
		if(subjectId > 0)
			subjectWhere = " WHERE subject_id = "+subjectId+" ";
		
		ArrayList<Quiz> quizList = new ArrayList<Quiz>();
		String sql 				= "SELECT * FROM quiz" + subjectWhere + " LIMIT " + start + "," + limit;
		this.dbOpenRead();
		Cursor c 				= db.rawQuery(sql, null);
		try {
			if (c.moveToFirst()) {
				do {
					Quiz quiz  = new Quiz();
					quiz.setId(c.getInt(c.getColumnIndex("id")));
					quiz.setTitle(c.getString(c.getColumnIndex("title")));
					// In these lists the subject, topic and level fields hold the raw subject_id,
					// topic_id and type column values as text, whereas getQuiz fills them with
					// joined names.
					quiz.setSubject(c.getString(c.getColumnIndex("subject_id")));
					quiz.setTopic(c.getString(c.getColumnIndex("topic_id")));
					quiz.setLevel(c.getString(c.getColumnIndex("type")));
					quiz.setCount_question(c.getInt(c.getColumnIndex("count_question")));
					quiz.setCount_answered(c.getInt(c.getColumnIndex("count_answered")));
					quiz.setHighest_score(c.getInt(c.getColumnIndex("highest_score")));
					quizList.add(quiz);
					
				} while (c.moveToNext());
			}
		 
		} catch (SQLiteException e) {
			Log.e("SQLIte exception", e.getMessage());
		} finally {
			// If an SQLiteException is caught, quizzes read so far are still returned.
			c.close();
		}
		this.dbClose();
		return quizList;
	}
	
	/**
	 * A topic_id of 0 or below returns every quiz, with no paging.
	 */
	public List<Quiz> getQuizListByTopicID(int topic_id) {
		String topicWhere 	= "";
		
		if(topic_id > 0)
			topicWhere = " WHERE topic_id = "+topic_id+" ";
		
		List<Quiz> quizList = new ArrayList<Quiz>();
		String sql 				= "SELECT * FROM quiz" + topicWhere;
		this.dbOpenRead();
		Cursor c 				= db.rawQuery(sql, null);
		try {
			if (c.moveToFirst()) {
				do {
					Quiz quiz  = new Quiz();
					quiz.setId(c.getInt(c.getColumnIndex("id")));
					quiz.setTitle(c.getString(c.getColumnIndex("title")));
					quiz.setSubject(c.getString(c.getColumnIndex("subject_id")));
					quiz.setTopic(c.getString(c.getColumnIndex("topic_id")));
					quiz.setLevel(c.getString(c.getColumnIndex("type")));
					quiz.setCount_question(c.getInt(c.getColumnIndex("count_question")));
					quiz.setCount_answered(c.getInt(c.getColumnIndex("count_answered")));
					quiz.setHighest_score(c.getInt(c.getColumnIndex("highest_score")));
					quizList.add(quiz);
					
				} while (c.moveToNext());
			}
		 
		} catch (SQLiteException e) {
			Log.e("SQLIte exception", e.getMessage());
		} finally {
			c.close();
		}
		this.dbClose();
		return quizList;
	}

	public Quiz getQuiz(int quizId) {
		this.dbOpenRead();
		// LEFT JOINs keep the quiz even when its subject, level or topic row is missing; those
		// columns then read as null strings or 0 ints. The level is reached through the subject's
		// level_id, not through the quiz.
		String sql 		= "SELECT q.*, s.subject, t.topic, l.level, s.level_id FROM quiz q " +
							"LEFT JOIN subject s ON q.subject_id=s.id " +
							"LEFT JOIN level l ON s.level_id=l.id " +
							"LEFT JOIN topic t ON q.topic_id=t.id " +
							"WHERE q.id = " + String.valueOf(quizId);
		Cursor c 		= db.rawQuery(sql, null);
		// The Quiz is built with the requested id before reading, so an unknown id returns a Quiz
		// with only its id set, never null.
		Quiz quiz 		= new Quiz(quizId);
		SectionModel sm	= new SectionModel(mContext);
		
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					quiz.setTitle(c.getString(c.getColumnIndex("title")));
					quiz.setSubjectId(c.getInt(c.getColumnIndex("subject_id")));
					quiz.setTopicId(c.getInt(c.getColumnIndex("topic_id")));
					quiz.setLevelId(c.getInt(c.getColumnIndex("level_id")));
					
					quiz.setSubject(c.getString(c.getColumnIndex("subject")));
					quiz.setTopic(c.getString(c.getColumnIndex("topic")));
					quiz.setLevel(c.getString(c.getColumnIndex("level")));
					
					quiz.setCount_question(c.getInt(c.getColumnIndex("count_question")));
					quiz.setCount_answered(c.getInt(c.getColumnIndex("count_answered")));
					quiz.setHighest_score(c.getInt(c.getColumnIndex("highest_score")));
					// Sections are fetched through a separate SectionModel using this quiz's id.
					quiz.setSections(sm.getSectionList(quiz.getId()));
				}
			} catch (SQLiteException e) {
				e.printStackTrace();
			} finally {
				c.close();
			}
		}
		this.dbClose();
		return quiz;
	}
	
	/**
	 * Example: with a stored count of 4 and highest score 7, a result with 9 correct writes count
	 * 5 and highest 9, while 6 correct writes count 5 and keeps 7. Only the database row changes;
	 * the passed Quiz object keeps its old values.
	 */
	public void updateQuizAfterGetResult(Quiz quiz,  Result result){
		int count_answered 	= quiz.getCount_answered() + 1;
		int highest_count 	= quiz.getHighest_score();
		if(result.getCorrect() > highest_count)
			highest_count = result.getCorrect();
		this.dbOpenWrite();
		ContentValues values = new ContentValues(); 
		values.put("count_answered", String.valueOf(count_answered)); 
		values.put("highest_score", String.valueOf(highest_count)); 
		 db.update("quiz", values,  
					"id=" + quiz.getId().toString(), null);
		this.dbClose();
	}

}
