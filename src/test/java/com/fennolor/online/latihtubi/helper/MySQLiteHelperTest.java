/*
 * Checks that the database created on first open holds a sample quiz with its sections and its
 * four kinds of question. It also checks that marking the database as an older version makes the
 * next open reimport the questions while saved results stay.
 */
package com.fennolor.online.latihtubi.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fennolor.online.latihtubi.classes.Question;
import com.fennolor.online.latihtubi.classes.Quiz;
import com.fennolor.online.latihtubi.classes.Section;
import com.fennolor.online.latihtubi.orm.QuizModel;
import com.fennolor.online.latihtubi.orm.ResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFreshDatabaseHoldsTheSampleQuizWithItsSectionsAndEachTypesAnswers() {
        // This first model call opens the helper and so creates and fills the database.
        Quiz quiz = new QuizModel(context).getQuiz(1);

        assertEquals("Latihan Kata Nama", quiz.getTitle());
        assertEquals(4, quiz.getCount_question());
        List<Section> sections = quiz.getSections();
        assertEquals(2, sections.size());
        // the passage's semicolons, inside a quoted string, did not end its statement
        assertTrue(sections.get(0).getPassage().contains("style=\"text-align:justify;\""));
        assertTrue(sections.get(0).getPassage().contains("ibunya.&nbsp;Mereka"));

        Question choice = sections.get(0).getQuestions().get(0);
        Question trueFalse = sections.get(0).getQuestions().get(1);
        Question optionalSet = sections.get(1).getQuestions().get(0);
        Question sentence = sections.get(1).getQuestions().get(1);
        // Each question type keys its answers map in its own way: option letters for a choice,
        // digits for true or false, letters and Roman numerals for the option set, and "head" for
        // the sentence.
        assertEquals("pasar", choice.getQuestionType().get("A"));
        assertEquals("Salah", trueFalse.getQuestionType().get("0"));
        assertTrue(trueFalse.hasSign());
        assertEquals("I dan III", optionalSet.getQuestionType().get("B"));
        assertEquals("berlari", optionalSet.getQuestionType().get("II"));
        assertEquals("Ibu sedang", sentence.getQuestionType().get("head"));
        assertEquals("memasak", sentence.getReal_answer());
    }

    @Test
    public void anUpgradeReimportsTheQuestionsAndKeepsTheResults() {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("quiz_id", "1");
        result.put("correct", "3");
        // Only the quiz id and the correct count are set; the returned id is used to read the row
        // back after the upgrade.
        int resultID = new ResultModel(context).insertResult(result);

        SQLiteDatabase db = new MySQLiteHelper(context).getWritableDatabase();
        // The question text is changed so that a reimport shows up as the original text coming
        // back.
        db.execSQL("UPDATE question SET question = 'lama' WHERE id = 1");
        // The stored version is set to 1 and the handle is closed, so the next helper open treats
        // the file as older than the app's schema.
        db.setVersion(1);
        db.close();

        Quiz quiz = new QuizModel(context).getQuiz(1);
        // The original text is back, so the question rows were rebuilt from the bundled data.
        assertEquals("Antara perkataan berikut, yang manakah kata nama?",
                quiz.getSections().get(0).getQuestions().get(0).getQuestion());
        assertNotNull(new ResultModel(context).retrieveResult(resultID));
        // The result row kept its correct count of 3 across the upgrade.
        assertEquals(3, new ResultModel(context).retrieveResult(resultID).getCorrect());
    }
}
