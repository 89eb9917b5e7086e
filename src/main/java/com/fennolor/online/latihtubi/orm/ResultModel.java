/*
 * Reads and writes rows of the result table, which hold quiz attempts, through the helper's shared
 * db field; each method opens that connection before use and closes it before returning.
 * insertResult stores a new attempt and stamps its save time from the clock. updateResult rewrites
 * the answers and scores of an existing id. retrieveResult loads one full row into a Result,
 * getResultList pages through finished attempts joined with their quiz, subject, topic and level
 * names, and countResults counts every row. Input values arrive as strings in a HashMap keyed by
 * column name.
 */
package com.fennolor.online.latihtubi.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.fennolor.online.latihtubi.classes.Result;
import com.fennolor.online.latihtubi.helper.MySQLiteHelper;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ResultModel extends MySQLiteHelper {

    public ResultModel(Context mContext) {
        super(mContext);
    }

    /**
     * Keys missing from params are stored as NULL, because HashMap.get returns null for them. The
     * new row id is returned as an Integer through BigDecimal.intValueExact, which throws
     * ArithmeticException if the id does not fit in an int.
     */
    public Integer insertResult(HashMap<String, String> params) {
        dbOpenWrite();
        ContentValues values = new ContentValues();

        Date date = new Date();
        // time_saved holds the current time in Timestamp.toString form, yyyy-mm-dd hh:mm:ss.f,
        // taken when the method runs rather than from params.
        Timestamp mSaveDate = new Timestamp(date.getTime());


        values.put("user_id", 123456);
        values.put("quiz_id", params.get("quiz_id"));
        values.put("answers", params.get("answers"));
        values.put("time_begin", params.get("time_begin"));
        values.put("time_saved", mSaveDate.toString());

        values.put("time_finish", params.get("time_finish"));
        values.put("time_taken", params.get("time_taken"));
        values.put("time_taken_string", params.get("time_taken_string"));

        values.put("correct", params.get("correct"));
        values.put("total_answered", params.get("total_answered"));
        values.put("total_question", params.get("total_question"));

        long newResultID = db.insert("result", null, values);
        dbClose();
        // insert returns -1 on failure, which is passed on unchanged
        BigDecimal b_resultID = new BigDecimal(newResultID);
        return b_resultID.intValueExact();
    }

    /**
     * Only the answers, correct, total_answered and total_question columns change. params must
     * hold the row's id under "id". The return value is the number of rows matched, which is 0
     * when no row has that id.
     */
    public int updateResult(HashMap<String, String> params) {
        int updatedRows = 0;
        // initialize writable mode database
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("answers", params.get("answers"));
        values.put("correct", params.get("correct"));
        values.put("total_answered", params.get("total_answered"));
        values.put("total_question", params.get("total_question"));


        updatedRows = db.update("result", values, "id = ?", new String[]{params.get("id")});
        dbClose();
        return updatedRows;
    }

    /**
     * Returns null when no row has resultID. A SQLiteException while reading columns is printed,
     * and a Result with only the fields set before the failure is returned.
     */
    public Result retrieveResult(int resultID) {
        dbOpenRead();
        Result result = null;
        String selectQuery = "SELECT * FROM result WHERE id = " + resultID;
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null) {

            try {
                if (c.moveToFirst()) {
                    result = new Result(c.getInt(c.getColumnIndex("id")));
                    result.setUser_id(c.getInt(c.getColumnIndex("user_id")));
                    result.setQuiz_id(c.getInt(c.getColumnIndex("quiz_id")));
                    result.setAnswers(c.getString(c.getColumnIndex("answers")));
                    result.setTime_begin(c.getString(c.getColumnIndex("time_begin")));
                    result.setTime_finish(c.getString(c.getColumnIndex("time_finish")));
                    result.setTime_saved(c.getString(c.getColumnIndex("time_saved")));
                    result.setTime_taken(c.getInt(c.getColumnIndex("time_taken")));
                    result.setTime_taken_string(c.getString(c.getColumnIndex("time_taken_string")));

                    result.setCorrect(c.getInt(c.getColumnIndex("correct")));
                    result.setTotal_answered(c.getInt(c.getColumnIndex("total_answered")));
                    result.setTotal_question(c.getInt(c.getColumnIndex("total_question")));

                }

            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                c.close();
                throw e;
            }
        }
        c.close();
        dbClose();
        return result;
    }

    /**
     * Pages through finished attempts, newest id first. SQLite's LIMIT a,b form skips a rows and
     * returns up to b, so offset 20 with limit 10 gives the 21st to 30th newest. The inner joins
     * drop any result whose quiz, subject, topic or level row is missing. The time_taken > 0
     * condition leaves out attempts with no recorded time.
     */
    public ArrayList<Result> getResultList(int offset, int limit) {
        String qryLimit;
        qryLimit = " LIMIT " + offset + "," + limit;

        ArrayList<Result> mResult = new ArrayList<Result>();

        String query = " SELECT   r.id, q.title, t.topic, s.subject, l.level, r.time_begin, r.correct,   r.total_question, r.time_taken_string, r.time_finish  FROM result r   INNER JOIN quiz q ON r.quiz_id=q.id   INNER JOIN subject s  ON q.subject_id=s.id  INNER JOIN topic t  ON q.topic_id=t.id  INNER JOIN level l  ON s.level_id=l.id  WHERE time_taken > 0  ORDER BY r.id DESC " + qryLimit;

        dbOpenRead();
        Cursor cursor = db.rawQuery(query, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    Result pResult = new Result(cursor.getInt(cursor.getColumnIndex("id")));
                    pResult.setQuiz_title(cursor.getString(cursor.getColumnIndex("title")));
                    pResult.setQuiz_subject(cursor.getString(cursor.getColumnIndex("subject")));
                    pResult.setQuiz_topic(cursor.getString(cursor.getColumnIndex("topic")));
                    pResult.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                    pResult.setTime_begin(cursor.getString(cursor.getColumnIndex("time_begin")));
                    pResult.setTime_finish(cursor.getString(cursor.getColumnIndex("time_finish")));
                    pResult.setTime_taken_string(cursor.getString(cursor.getColumnIndex("time_taken_string")));
                    pResult.setTotal_question(cursor.getInt(cursor.getColumnIndex("total_question")));
                    pResult.setCorrect(cursor.getInt(cursor.getColumnIndex("correct")));
                    mResult.add(pResult);
                } while (cursor.moveToNext());
            }

        } catch (SQLiteException e) {
            // The exception is logged, and the rows read before it are still returned. The finally
            // block closes the cursor either way.
            Log.e("SQLIte exception", e.getMessage());
        } finally {
            cursor.close();
        }
        dbClose();
        return mResult;
    }

    /**
     * COUNT always yields exactly one row, so the starting value of 1 is replaced by the real
     * count, including 0 for an empty table, unless reading that row fails.
     */
    public Integer countResults() {
        Integer count = 1;
        String selectQuery = "SELECT COUNT(1) as " + "count_results" + " FROM result";
        dbOpenRead();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {

                    count = c.getInt(c.getColumnIndex("count_results"));
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                c.close();
                throw e;
            }
        }
        c.close();
        dbClose();
        return count;
    }

}
