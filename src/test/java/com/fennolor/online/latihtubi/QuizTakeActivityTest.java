/*
 * Robolectric tests for QuizTakeActivity. Quiz 1 has four questions, one of each type, and quiz 2
 * is used for timing. They check numbering, how each answer type is stored in Preferences and
 * restored on a recycled row, passages, blank answers, marking and storing a result, paused time,
 * the result screen and the rating wording. take, answer and styledPassage are public static so
 * that ResultListingActivityTest can reuse them.
 */
package com.fennolor.online.latihtubi;

import static com.fennolor.online.latihtubi.Views.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Quiz;
import com.fennolor.online.latihtubi.classes.Result;
import com.fennolor.online.latihtubi.classes.ResultRating;
import com.fennolor.online.latihtubi.helper.MySQLiteHelper;
import com.fennolor.online.latihtubi.orm.QuizModel;
import com.fennolor.online.latihtubi.orm.ResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuizTakeActivityTest {

    /**
     * Builds the activity with the quiz id as its "quiz_id" extra and runs the full setup
     * lifecycle.
     */
    public static QuizTakeActivity take(int quizId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizTakeActivity.class).putExtra("quiz_id", quizId);
        QuizTakeActivity activity = Robolectric.buildActivity(QuizTakeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static ListView questions(QuizTakeActivity activity) {
        return (ListView) activity.findViewById(R.id.lvLoadMoreItem);
    }

    /** The question row at adapter position, drawn anew or into a reused row. */
    private static View row(QuizTakeActivity activity, int position, View reused) {
        ListView listView = questions(activity);
        ListAdapter adapter = listView.getAdapter();
        // With a header present, the list's adapter counts the header rows, so the question index
        // is shifted by the header count; passing a row as reused mimics ListView recycling.
        return adapter.getView(position + listView.getHeaderViewsCount(), reused, listView);
    }

    /** Answers quiz 1: multiple choice, true/false, optional set and sentence, in that order. */
    public static void answer(QuizTakeActivity activity, int choice, int trueFalse, int optionalSet, String sentence) {
        ((RadioButton) row(activity, 0, null).findViewById(choice)).setChecked(true);
        ((RadioButton) row(activity, 1, null).findViewById(trueFalse)).setChecked(true);
        ((RadioButton) row(activity, 2, null).findViewById(optionalSet)).setChecked(true);
        ((EditText) row(activity, 3, null).findViewById(R.id.sentenceAnswer)).setText(sentence);
    }

    /**
     * Quiz 1 shows 4 questions plus the header and footer, 6 in all; the fourth question is
     * numbered "4.".
     */
    @Test
    public void everyQuestionIsNumberedAndEachTypesAnswerIsKeptAndRestored() {
        QuizTakeActivity activity = take(1);
        assertEquals("Latihan Kata Nama", activity.getTitle());
        assertEquals(4 + 2, questions(activity).getAdapter().getCount());
        assertEquals("4.", ((TextView) row(activity, 3, null).findViewById(R.id.textNumbering)).getText().toString());

        answer(activity, R.id.radioButtonB, R.id.radioButtonTrue, R.id.radioButtonC, "memasak");

        Preferences preferences = new Preferences(activity);
        // The stored values are the option letter, "1" for the true button and the typed sentence,
        // under keys "1" to "4".
        assertEquals("B", preferences.userAnswerPrefs.getString("1", null));
        assertEquals("1", preferences.userAnswerPrefs.getString("2", null));
        assertEquals("C", preferences.userAnswerPrefs.getString("3", null));
        assertEquals("memasak", preferences.userAnswerPrefs.getString("4", null));

        // a row reused for the same question shows its answer again
        View choice = row(activity, 0, null);
        // A fresh row for a question is passed back as the reused view for the same position, and
        // it must show the stored answer again.
        assertTrue(((RadioButton) row(activity, 0, choice).findViewById(R.id.radioButtonB)).isChecked());
        View trueFalse = row(activity, 1, null);
        assertTrue(((RadioButton) row(activity, 1, trueFalse).findViewById(R.id.radioButtonTrue)).isChecked());
        View optionalSet = row(activity, 2, null);
        assertTrue(((RadioButton) row(activity, 2, optionalSet).findViewById(R.id.radioButtonC)).isChecked());
        View sentence = row(activity, 3, null);
        assertEquals("memasak", ((EditText) row(activity, 3, sentence).findViewById(R.id.sentenceAnswer)).getText().toString());
    }

    /** Gives question 1 and section 1 of quiz 1 a passage styled with '#' and '%'. */
    public static String styledPassage() {
        // The '#' and '%' in this passage are what must survive intact on the way to the WebView.
        String passage = "<p style=\"color:#c00000;width:90%;\">Ali membeli 50% ikan.</p>";
        SQLiteDatabase db = new MySQLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Bind arguments carry the HTML, so its quotes need no escaping; the helper is closed
        // before the activity reads the rows.
        db.execSQL("UPDATE question SET passage = ? WHERE id = 1", new Object[]{passage});
        db.execSQL("UPDATE section SET passage = ? WHERE id = 1", new Object[]{passage});
        db.close();
        return passage;
    }

    /**
     * Both the first question's passage and the section header's passage must contain the passage
     * unchanged.
     */
    @Test
    public void styledPassagesReachTheWebViewWhole() {
        String passage = styledPassage();
        QuizTakeActivity activity = take(1);

        WebView question = (WebView) row(activity, 0, null).findViewById(R.id.webviewPassage);
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains(passage));
        WebView section = (WebView) activity.findViewById(R.id.sectionPassage);
        assertTrue(shadowOf(section).getLastLoadDataWithBaseURL().data.contains(passage));
    }

    @Test
    public void anEmptySentenceAnswerStoresNothing() {
        QuizTakeActivity activity = take(1);
        ((EditText) row(activity, 3, null).findViewById(R.id.sentenceAnswer)).setText("   ");

        // A sentence of only spaces leaves no entry for question 4.
        assertFalse(new Preferences(activity).userAnswerPrefs.contains("4"));
    }

    @Test
    public void finishingSavesTheResultCountsItAndShowsTheRating() {
        QuizTakeActivity activity = take(1);
        // right, wrong, right, right: 3 of 4
        answer(activity, R.id.radioButtonA, R.id.radioButtonTrue, R.id.radioButtonB, "memasak");
        // 65 s pass on the system clock while the quiz runs, which becomes the stored time taken.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));

        activity.findViewById(R.id.finishButton).performClick();

        // The newest result comes first in the list; it is reloaded by id to get the full record,
        // including its answers.
        Result result = new ResultModel(activity).getResultList(0, 10).get(0);
        result = new ResultModel(activity).retrieveResult(result.getId());
        // 3 correct, 4 answered, 4 questions and 65 s.
        assertEquals(Arrays.asList(3, 4, 4, 65), Arrays.asList(result.getCorrect(), result.getTotal_answered(),
                result.getTotal_question(), result.getTime_taken()));
        assertEquals("A", result.getAnswersObject().optString("1"));
        assertEquals("memasak", result.getAnswersObject().optString("4"));

        Quiz quiz = new QuizModel(activity).getQuiz(1);
        assertEquals(1, quiz.getCount_answered());
        assertEquals(3, quiz.getHighest_score());

        // 3 of 4 gives 4 stars, "Sangat Baik", 75% and a wording from the average set.
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals("Sangat Baik", ((TextView) activity.findViewById(R.id.tvResultWording)).getText().toString());
        assertEquals("Markah: 3/4 (75%)", ((TextView) activity.findViewById(R.id.tvMark)).getText().toString());
        String[] average = activity.getResources().getStringArray(R.array.performance_average_wording);
        assertTrue(Arrays.asList(average).contains(((TextView) activity.findViewById(R.id.tvPerformanceWording)).getText().toString()));

        // Revise opens ReviseActivity with the saved result's id as "resultID".
        activity.findViewById(R.id.btnRevise).performClick();
        Intent revise = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviseActivity.class.getName(), revise.getComponent().getClassName());
        assertEquals(result.getId(), revise.getIntExtra("resultID", 0));
    }

    /**
     * 10 s running, 100 s paused, then 5 s after resuming gives a time taken of 15 s.
     */
    @Test
    public void timeWhileTheQuizIsPausedIsNotCounted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizTakeActivity.class).putExtra("quiz_id", 2);
        ActivityController<QuizTakeActivity> controller = Robolectric.buildActivity(QuizTakeActivity.class, intent).setup();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        controller.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(100));
        controller.resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));

        controller.get().findViewById(R.id.finishButton).performClick();

        ResultModel results = new ResultModel(controller.get());
        assertEquals(15, results.retrieveResult(results.getResultList(0, 1).get(0).getId()).getTime_taken());
    }

    @Test
    public void performanceWordingFollowsTheMark() {
        ResultRating rating = new ResultRating(RuntimeEnvironment.getApplication());
        String[] good = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.performance_good_wording);
        String[] worst = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.performance_worst_wording);

        // A full mark gives a wording from the good set and the full-mark title; 1 of 4 gives a
        // wording from the worst set.
        rating.setResult(4, 4);
        assertTrue(Arrays.asList(good).contains(rating.getPerformanceWording()));
        assertEquals("Tahniah! Markah Penuh", rating.getResultWording());

        rating.setResult(1, 4);
        assertTrue(Arrays.asList(worst).contains(rating.getPerformanceWording()));
    }
}
