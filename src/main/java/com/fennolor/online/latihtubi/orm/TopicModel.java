/*
 * Reads a page of topics, optionally limited to one subject, and attaches to each topic the
 * quizzes a QuizModel built on the stored Context returns for it.
 */
package com.fennolor.online.latihtubi.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.fennolor.online.latihtubi.classes.Topic;
import com.fennolor.online.latihtubi.helper.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicModel extends MySQLiteHelper {
    private Context mContext;
    public TopicModel(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * A subjectID of 0 or below lists topics of every subject. offset and itemsPerPage go into
     * SQLite's LIMIT a,b, so offset 10 with 5 per page returns the 11th to 15th matching rows.
     */
    public List<Topic> getQuizList(int offset, int itemsPerPage, int subjectID) {
        String qrySubjectID = "";
        if (subjectID > 0) {
            qrySubjectID =   " WHERE subject_id = " + subjectID + " ";
        }

        List<Topic> mTopic = new ArrayList<Topic>();

        dbOpenRead();
        String fields = "*";
        String selectQuery = "SELECT " + fields + " FROM topic" + qrySubjectID
                + " LIMIT " + offset + "," + itemsPerPage;
        Cursor cursor = db.rawQuery(selectQuery, null);


        QuizModel quizModel = new QuizModel(mContext);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Topic pTopic = new Topic();

                    pTopic.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    pTopic.setSubjectID(cursor.getInt(cursor.getColumnIndex("subject_id")));
                    pTopic.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    pTopic.setTopic(cursor.getString(cursor.getColumnIndex("topic")));
                    // Runs one quiz lookup per topic, keyed by the id set above, so setId must
                    // come first.
                    pTopic.setQuizList(quizModel.getQuizListByTopicID(pTopic.getId()));
                    mTopic.add(pTopic);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {
            // After the exception is logged, the topics built so far are still returned. The
            // cursor is closed in finally, and the connection is closed after it.
            Log.e("SQLIte exception", e.getMessage());
        } finally {
            cursor.close();
        }
        dbClose();
        return mTopic;
    }
}
