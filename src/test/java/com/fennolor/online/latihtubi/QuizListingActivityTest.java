/*
 * Robolectric tests that drive QuizListingActivity against the app's bundled database. They cover
 * the first listing, choosing a subject, loading more topics on scroll, opening a quiz row,
 * starting a quiz offline and online, the menu, and the banner. Each test builds the activity
 * through the full setup lifecycle, then calls idle before reading views. Tests that change the
 * database do so before start, so the activity reads the changed rows.
 */
package com.fennolor.online.latihtubi;

import static com.fennolor.online.latihtubi.Views.find;
import static com.fennolor.online.latihtubi.Views.idle;
import static com.fennolor.online.latihtubi.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Topic;
import com.fennolor.online.latihtubi.fragment.AdmobFragment;
import com.fennolor.online.latihtubi.helper.MySQLiteHelper;
import com.fennolor.online.latihtubi.orm.ResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizListingActivityTest {

    private QuizListingActivity start() {
        QuizListingActivity activity = Robolectric.buildActivity(QuizListingActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The quiz fragment's container; find and texts search only inside it, which keeps subject
     * names out of the results.
     */
    private View quizListing(QuizListingActivity activity) {
        return activity.findViewById(R.id.fragmentQuizListing);
    }

    /**
     * The row is found by its rlQuizRow id and title. Each click toggles its details, so a second
     * click closes them again.
     */
    private View openQuiz(QuizListingActivity activity, String title) {
        View row = find(quizListing(activity), R.id.rlQuizRow, title);
        row.performClick();
        return row;
    }

    /**
     * There are six levels in the subject listing. Before any choice, the quiz listing holds the
     * Kata Nama and Kata Kerja topics and their quizzes, and none of the English ones.
     */
    @Test
    public void startListsLevelsAndSubjectOnesTopicsAndQuizzes() {
        QuizListingActivity activity = start();

        ExpandableListView subjects = (ExpandableListView) activity.findViewById(R.id.ellSubjectListing);
        assertEquals(6, subjects.getExpandableListAdapter().getGroupCount());
        assertTrue(texts(subjects).contains("Tahun 4"));

        List<String> listing = texts(quizListing(activity));
        assertTrue(listing.containsAll(List.of("Kata Nama", "Latihan Kata Nama", "Kata Kerja", "Latihan Kata Kerja")));
        assertFalse(listing.contains("Nouns"));
    }

    @Test
    public void menuOpensTheResultsHistoryAndTheStatistics() {
        QuizListingActivity activity = start();

        // getNextStartedActivity takes the intent off the queue, so the second check sees only the
        // intent started by the statistics item.
        shadowOf(activity).clickMenuItem(R.id.action_result_listing);
        assertEquals(ResultListingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_statistic);
        assertEquals(StatisticActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the subject at child of the level at group in the subject listing. */
    private void chooseSubject(QuizListingActivity activity, int group, int child, String subject) {
        ExpandableListView subjects = (ExpandableListView) activity.findViewById(R.id.ellSubjectListing);
        // The level is expanded first so that its subject rows exist in the list.
        subjects.expandGroup(group);
        idle();

        // A flat position counts group rows as well as child rows. With level 0 expanded at the
        // top, its child 1 is at flat position 2: group row 0, then children at 1 and 2.
        int position = subjects.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // Selecting the position scrolls it into view, because getChildAt below only reaches rows
        // that are drawn, indexed from the first visible one.
        subjects.setSelection(position);
        idle();
        View row = subjects.getChildAt(position - subjects.getFirstVisiblePosition());
        assertEquals(subject, texts(row).get(0));
        subjects.performItemClick(row, position, child);
        idle();
    }

    /**
     * Subject 1 of level 0 replaces the listing with its English topics and quizzes and sets the
     * action bar to the subject and its level.
     */
    @Test
    public void choosingASubjectListsItsTopicsAndQuizzes() {
        QuizListingActivity activity = start();
        chooseSubject(activity, 0, 1, "Bahasa Inggeris");

        List<String> listing = texts(quizListing(activity));
        assertTrue(listing.containsAll(List.of("Nouns", "Nouns Exercise")));
        assertFalse(listing.contains("Kata Nama"));
        assertEquals("Bahasa Inggeris", activity.getActionBar().getTitle());
        assertEquals("Tahun 4", activity.getActionBar().getSubtitle());
    }

    @Test
    public void aSubjectChosenAfterStartLoadsItsNextTopicsWhenScrolledToTheEnd() {
        SQLiteDatabase db = new MySQLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Adds 13 topics with ids 101 to 113 before the activity starts.
        for (int i = 1; i <= 13; i++) {
            db.execSQL("INSERT INTO topic VALUES (" + (100 + i) + ", 6, 'Grammar', 'Topic " + i + "')");
        }
        db.close();
        QuizListingActivity activity = start();
        chooseSubject(activity, 1, 1, "Bahasa Inggeris");

        ListView listing = (ListView) activity.findViewById(R.id.lvLoadMoreItem);
        // Only the first 10 rows load at first; scrolling to the last row brings the remaining 3,
        // for 13 in all.
        assertEquals(10, listing.getCount());
        int shown;
        do { // scroll to the end until nothing more loads
            shown = listing.getCount();
            listing.setSelection(shown - 1);
            // Lets a second of main-looper time pass so that work posted by the scroll runs before
            // the count is read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } while (listing.getCount() > shown);

        assertEquals(13, listing.getCount());
        assertEquals("Topic 13", ((Topic) listing.getItemAtPosition(12)).getTopic());
    }

    /**
     * Latihan Kata Nama has 4 questions, no takes and a best of 0/4; the second click removes its
     * detail view.
     */
    @Test
    public void tappingAQuizOpensThenClosesItsDetails() {
        QuizListingActivity activity = start();

        View row = openQuiz(activity, "Latihan Kata Nama");
        assertEquals("4", ((TextView) row.findViewById(R.id.tvTotalQuestion)).getText().toString());
        assertEquals("0x", ((TextView) row.findViewById(R.id.tvTotalTaken)).getText().toString());
        assertEquals("0/4", ((TextView) row.findViewById(R.id.tvHighestScore)).getText().toString());

        row.performClick();
        assertNull(row.findViewById(R.id.rlQuizDetail));
    }

    @Test
    public void startingOfflineAlertsAndStartsNothing() {
        QuizListingActivity activity = start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, tapping Start shows the "Tiada sambungan Internet" alert and
        // starts no activity.
        shadowOf(cm).setActiveNetworkInfo(null);

        openQuiz(activity, "Latihan Kata Nama").findViewById(R.id.btnStart).performClick();
        idle();

        assertEquals("Tiada sambungan Internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startingOnlineClearsAnswersAndStartsTheQuiz() {
        QuizListingActivity activity = start();
        Preferences preferences = new Preferences(activity);
        preferences.saveUserAnswers(1, "A");
        // Runs AsyncTask background work inline on the calling thread, so the start flow completes
        // within the click and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        openQuiz(activity, "Latihan Kata Kerja").findViewById(R.id.btnStart).performClick();
        idle();

        // Starting Latihan Kata Kerja opens the quiz with id 2 and leaves no saved answers.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizTakeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("quiz_id", 0));
        assertEquals(0, preferences.getUserAnsweredCount());
    }

    @Test
    public void bannerShowsOnlyWhenTheResultCountIsAMultipleOfThree() {
        QuizListingActivity activity = start();
        // On a fresh database the result count is 0, a multiple of three, so the banner fragment
        // is present; after one inserted result the count is 1 and it is gone.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.adFrame) instanceof AdmobFragment);

        new ResultModel(activity).insertResult(new HashMap<String, String>());
        activity = start();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.adFrame));
    }
}
