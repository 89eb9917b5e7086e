/*
 * Robolectric tests for the results history list and ReviseActivity. Their results are made by
 * really taking and finishing quiz 1 through QuizTakeActivityTest's helpers. They check that
 * history lists newest first, that revision flags each answer, and how HTML answers and styled
 * passages are shown.
 */
package com.fennolor.online.latihtubi;

import static com.fennolor.online.latihtubi.Views.idle;
import static com.fennolor.online.latihtubi.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.fennolor.online.latihtubi.helper.MySQLiteHelper;
import com.fennolor.online.latihtubi.orm.ResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultListingActivityTest {

    /** Takes quiz 1 with the given answers and finishes it; gives the new result's id. */
    private static int finishQuiz(int choice, int trueFalse, int optionalSet, String sentence) {
        QuizTakeActivity activity = QuizTakeActivityTest.take(1);
        QuizTakeActivityTest.answer(activity, choice, trueFalse, optionalSet, sentence);
        // 30 s pass before finishing, so each result has a time taken.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        activity.findViewById(R.id.finishButton).performClick();
        // The first row of the newest-first list is the result just saved.
        return new ResultModel(activity).getResultList(0, 1).get(0).getId();
    }

    private static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.lvLoadMoreItem);
    }

    @Test
    public void historyListsFinishedQuizzesNewestFirstAndOpensTheirRevision() {
        // A, False, B, memasak is all right, 100%; the newer result, with B instead of A, is 3 of
        // 4, 75%, and lists first.
        finishQuiz(R.id.radioButtonA, R.id.radioButtonFalse, R.id.radioButtonB, "memasak");
        int newest = finishQuiz(R.id.radioButtonB, R.id.radioButtonFalse, R.id.radioButtonB, "memasak");

        ResultListingActivity activity = Robolectric.buildActivity(ResultListingActivity.class).setup().get();
        idle();
        ListView list = list(activity);
        // Both rows fit on screen, so the drawn child count equals the result count.
        assertEquals(2, list.getChildCount());
        List<String> first = texts(list.getChildAt(0));
        assertEquals("75%", first.get(0));
        assertTrue(first.containsAll(List.of("Latihan Kata Nama", "Bahasa Malaysia", "Tahun 4")));
        // Row texts are the percentage, the quiz title, the subject and the level, then a
        // bracketed timestamp of the form [yyyy-MM-dd HH:mm:ss] at index 4.
        assertTrue(first.get(4).matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\]"));
        assertEquals("100%", texts(list.getChildAt(1)).get(0));

        // Tapping the first row opens the revision of the newest result.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent revise = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviseActivity.class.getName(), revise.getComponent().getClassName());
        assertEquals(newest, revise.getIntExtra("resultID", 0));
    }

    @Test
    public void emptyHistoryShowsNoRows() {
        ResultListingActivity activity = Robolectric.buildActivity(ResultListingActivity.class).setup().get();
        idle();
        assertEquals(0, list(activity).getAdapter().getCount());
    }

    /**
     * Returns the resource id that the flag image inside the given answer wrapper was drawn from.
     */
    private static int flag(View row, int wrapper) {
        ImageView image = (ImageView) row.findViewById(wrapper).findViewById(R.id.answerFlagImage);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens ReviseActivity for a result id given as its "resultID" extra.
     */
    private static ReviseActivity revise(int resultID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviseActivity.class).putExtra("resultID", resultID);
        ReviseActivity activity = Robolectric.buildActivity(ReviseActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void revisionFlagsEachAnswerAndItsFinishButtonReturnsToTheListing() {
        // wrong, right, wrong, wrong
        ReviseActivity activity = revise(finishQuiz(R.id.radioButtonB, R.id.radioButtonFalse, R.id.radioButtonA, "menanak"));
        ListView list = list(activity);
        int header = list.getHeaderViewsCount();

        // A chosen wrong answer is flagged delete and the correct one accept; the unchosen wrong
        // true button is left blank.
        View choice = list.getAdapter().getView(header, null, list);
        assertEquals(R.drawable.delete, flag(choice, R.id.radioWrapperB));
        assertEquals(R.drawable.accept, flag(choice, R.id.radioWrapperA));
        View trueFalse = list.getAdapter().getView(header + 1, null, list);
        assertEquals(R.drawable.accept, flag(trueFalse, R.id.radioWrapperFalse));
        assertEquals(R.drawable.ic_action_blank, flag(trueFalse, R.id.radioWrapperTrue));
        View optionalSet = list.getAdapter().getView(header + 2, null, list);
        assertEquals(R.drawable.delete, flag(optionalSet, R.id.radioWrapperA));
        assertEquals(R.drawable.accept, flag(optionalSet, R.id.radioWrapperB));
        View sentence = list.getAdapter().getView(header + 3, null, list);
        assertEquals(R.drawable.delete, flag(sentence, R.id.sentenceWrapper));
        // The sentence row shows the correct sentence beside the given answer.
        assertTrue(texts(sentence).containsAll(List.of("Ibu sedang memasak nasi di dapur.", "menanak")));
        assertEquals("Latihan Kata Nama", activity.getActionBar().getSubtitle());

        // Finish in revision leads back to the quiz listing.
        activity.findViewById(R.id.finishButton).performClick();
        assertEquals(QuizListingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void revisionShowsAnswersWrittenInHtmlAsTextAndStyledPassagesWhole() {
        String passage = QuizTakeActivityTest.styledPassage();
        SQLiteDatabase db = new MySQLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Rewrites the answer JSON of questions 1 and 2 and of every optional_set row, with HTML
        // tags in some options, before the quiz is taken.
        db.execSQL("UPDATE question SET answers = '{\"A\":\"<b>pasar</b>\",\"B\":\"pergi\",\"C\":\"bersama\",\"D\":\"membeli\"}' WHERE id = 1");
        db.execSQL("UPDATE question SET answers = '{\"1\":\"<b>Betul</b>\",\"0\":\"Salah\"}' WHERE id = 2");
        db.execSQL("UPDATE optional_set SET optional_set = '{\"A\":\"<i>I dan II</i>\",\"B\":\"I dan III\",\"C\":\"II dan IV\",\"D\":\"III dan IV\"}'");
        db.close();
        ReviseActivity activity = revise(finishQuiz(R.id.radioButtonA, R.id.radioButtonTrue, R.id.radioButtonA, "memasak"));
        ListView list = list(activity);
        int header = list.getHeaderViewsCount();

        View choice = list.getAdapter().getView(header, null, list);
        // Tags are stripped when the answers are shown: "<b>pasar</b>" appears as "A. pasar".
        assertTrue(texts(choice).contains("A. pasar"));
        assertTrue(shadowOf((WebView) choice.findViewById(R.id.webviewPassage)).getLastLoadDataWithBaseURL().data.contains(passage));
        assertTrue(texts(list.getAdapter().getView(header + 1, null, list)).contains("Betul"));
        assertTrue(texts(list.getAdapter().getView(header + 2, null, list)).contains("A. I dan II"));
        WebView section = (WebView) activity.findViewById(R.id.sectionPassage);
        assertTrue(shadowOf(section).getLastLoadDataWithBaseURL().data.contains(passage));
    }
}
