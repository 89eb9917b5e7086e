/*
 * Loads the sections of a quiz from the section table and fills each one with its questions from a
 * QuestionModel built on the stored Context. getSectionList keeps this helper's read connection
 * open while that model runs its own lookup for each section. The whole list is built in one pass
 * over the cursor.
 */
package com.fennolor.online.latihtubi.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.fennolor.online.latihtubi.classes.Section;
import com.fennolor.online.latihtubi.helper.MySQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class SectionModel extends MySQLiteHelper {
    private Context mContext;
    public SectionModel(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * quizID must not be null, since toString is called on it. A quiz with no sections gives an
     * empty list.
     */
    public List<Section> getSectionList(Integer quizID) {
        dbOpenRead();
        List<Section> sections = new ArrayList<Section>();
        QuestionModel questionModel = new QuestionModel(mContext);

        String selectQuery = "SELECT * FROM section WHERE quiz_id = " + quizID.toString();

        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null) {

            try {
                if (c.moveToFirst()) {
                    do {
                        Section section = new Section();

                        section.setId(c.getInt(c.getColumnIndex("id")));
                        section.setTitle(c.getString(c.getColumnIndex("title")));
                        section.setDescription(c.getString(c.getColumnIndex("description")));
                        section.setPassage(c.getString(c.getColumnIndex("passage")));

                        // Each section makes a separate getQuestionList call keyed by the id read
                        // from its row, so setId must run before this line.
                        section.setQuestions(questionModel.getQuestionList(section.getId()));
                        sections.add(section);
                    }
                    while (c.moveToNext());
                }
            }
            catch (SQLiteException e) {
                e.printStackTrace();
            }
            catch (Throwable e) {
                c.close();
                throw e;
            }
        }
        c.close();
        dbClose();
        return sections;
    }

    public Section getSection(Integer sectionID) {
        dbOpenRead();

        Section section = new Section();


        dbClose();

        return section;
    }
}
