/*
 * Computes summary figures over finished quiz attempts in the result table, limited to dates that
 * pass a comparison built by the caller. Each method appends dateOperator and date verbatim after
 * DATE(time_begin), so the caller must supply valid SQL for both, such as >= followed by a quoted
 * date. getScores stores its three figures in the public fields instead of returning them, so
 * callers read those fields after the call. The other methods return a count or a subject name,
 * and each method closes the connection before returning or rethrowing.
 */
package com.fennolor.online.latihtubi.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.fennolor.online.latihtubi.helper.MySQLiteHelper;

public class StatisticsModel extends MySQLiteHelper {
    private Context mContext;
    public Float highestScore;
    public Float averageScore;
    public Float lowestScore;

    public StatisticsModel(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * Counts results with time_taken > 0 in the date range. The count stays 0 if the read fails.
     */
    public int getQuizTakenCount(String dateOperator, String date) {
        dbOpenRead();
        Integer quizTaken = 0;
        String query = " SELECT COUNT(1) as total_taken "
                + " FROM result WHERE "
                + "  "
                + " time_taken > 0  "
                + " AND DATE(time_begin) " + dateOperator + " " + date;


        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {

            try {
                if (cursor.moveToFirst()) {
                    quizTaken = cursor.getInt(cursor.getColumnIndex("total_taken"));
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                cursor.close();
                dbClose();
                throw e;
            }
        }
        cursor.close();
        dbClose();
        return quizTaken;
    }

    /**
     * CAST to REAL stops the division from being integer division, which would turn 7/10 into 0;
     * with it, 7 correct out of 10 gives 70.0. Rows with total_question 0 are excluded so nothing
     * divides by zero. The fields keep their previous values if the read fails.
     */
    public void getScores(String dateOperator, String date) {

        dbOpenRead();

        String query = " SELECT "
                + "  ROUND(MAX(CAST(correct AS REAL)/total_question*100)) AS highest_score, "
                + "  ROUND(AVG(CAST(correct AS REAL)/total_question*100)) AS average_score, "
                + "  ROUND(MIN(CAST(correct AS REAL)/total_question*100)) AS lowest_score "
                + " FROM result WHERE "
                + "  "
                + " time_taken > 0 "
                + " AND total_question > 0 "
                + " AND DATE(time_begin) " + dateOperator + " " + date;

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    highestScore = cursor.getFloat(cursor.getColumnIndex("highest_score"));
                    averageScore = cursor.getFloat(cursor.getColumnIndex("average_score"));
                    lowestScore = cursor.getFloat(cursor.getColumnIndex("lowest_score"));
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                cursor.close();
                dbClose();
                throw e;
            }
        }
        cursor.close();
        dbClose();
    }

    /**
     * highLow "MAX" sorts by descending count and so picks the most-taken subject. Any other
     * value, null included, sorts ascending and picks the least-taken. Returns an empty string
     * when nothing matches. Because of the LEFT JOINs, results with no quiz or subject row fall
     * into one group whose subject is null and whose count is 0.
     */
    public String getSubjectTaken(String highLow, String dateOperator, String date
    ) {
        dbOpenRead();

        String subject = "";
        String sort = "MAX".equals(highLow) ? "DESC" : "ASC";
        String query = " SELECT   COUNT(s.subject) AS count_subject, s.subject "
                + " FROM result r "
                + "  LEFT JOIN quiz q ON r.quiz_id=q.id  "
                + " LEFT JOIN subject s ON q.subject_id=s.id "
                + " WHERE  "
                + " time_taken > 0  "
                + " AND total_question > 0  "
                + " AND DATE(time_begin) " + dateOperator + " " + date
                + " GROUP BY s.subject ORDER BY count_subject " + sort + " LIMIT 1";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    subject = cursor.getString(cursor.getColumnIndex("subject"));
                    Log.d("subject", subject);
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                cursor.close();
                dbClose();
                throw e;
            }
        }
        cursor.close();
        dbClose();
        return subject;
    }

    /**
     * Scores each subject by pooling its results: total correct answers divided by total
     * questions. So 3 of 5 and 9 of 10 give 12/15 = 80, not the 75 that averaging 60 and 90 would
     * give. highLow picks the highest or lowest scorer the same way as in getSubjectTaken.
     */
    public String getScoredSubject(String highLow, String dateOperator, String date
    ) {
        dbOpenRead();

        String subject = "";
        String sort = "MAX".equals(highLow) ? "DESC" : "ASC";


        String query = " SELECT   "
                + "  ROUND(SUM(CAST(r.correct AS REAL))/SUM(r.total_question)*100) AS scored_subject, s.subject "
                + " FROM result r "
                + " LEFT JOIN quiz q ON r.quiz_id=q.id"
                + " LEFT JOIN subject s ON q.subject_id=s.id"
                + " WHERE  "
                + " time_taken > 0  "
                + " AND total_question > 0  "
                + " AND DATE(time_begin) " + dateOperator + " " + date
                + " GROUP BY s.subject ORDER BY scored_subject " + sort + " LIMIT 1";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    subject = cursor.getString(cursor.getColumnIndex("subject"));
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                cursor.close();
                dbClose();
                throw e;
            }
        }
        cursor.close();
        dbClose();
        return subject;
    }
}
