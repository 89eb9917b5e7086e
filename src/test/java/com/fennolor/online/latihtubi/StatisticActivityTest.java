/*
 * Tests the statistics screen against results written straight into the app database through
 * ResultModel. Each check opens StatisticActivity, picks a period in its spinner, and reads the
 * tvStatsValue view of every adapter row. The checks cover the figures, their colours, the dash
 * shown for an empty period, and the first and last days of last week and last month.
 */
package com.fennolor.online.latihtubi;

import static com.fennolor.online.latihtubi.Views.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennolor.online.latihtubi.classes.StatsPeriod;
import com.fennolor.online.latihtubi.helper.StatisticsHelper;
import com.fennolor.online.latihtubi.orm.ResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {

    /**
     * Writes one result row. time_begin is the given day plus a fixed time, so only the date
     * decides which period the row falls in.
     */
    private static void saveResult(int quizId, int correct, int total, String day) {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("quiz_id", String.valueOf(quizId));
        result.put("correct", String.valueOf(correct));
        result.put("total_question", String.valueOf(total));
        result.put("time_begin", day + " 10:00:00");
        result.put("time_taken", "30");
        new ResultModel(RuntimeEnvironment.getApplication()).insertResult(result);
    }

    /** The statistics rows shown for a period chosen in the spinner, as value views. */
    private static List<TextView> values(int period) {
        StatisticActivity activity = Robolectric.buildActivity(StatisticActivity.class).setup().get();
        // The initial load is drained before the selection changes, so the later idle only runs
        // the reload for the chosen period.
        idle();
        ((Spinner) activity.findViewById(R.id.spinnerStatsPeriod)).setSelection(period);
        idle();

        ListView list = (ListView) activity.findViewById(R.id.lvStatisticsLoadMoreItem);
        List<TextView> values = new ArrayList<TextView>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index, so every
            // returned TextView is distinct and off-screen rows are included.
            View row = list.getAdapter().getView(i, null, list);
            values.add((TextView) row.findViewById(R.id.tvStatsValue));
        }
        return values;
    }

    private static List<String> texts(List<TextView> views) {
        List<String> texts = new ArrayList<String>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static int color(int id) {
        // Read through the application context, this gives the same resolved colour int that the
        // row's text colour is compared against.
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    @Test
    public void todayShowsCountScoresInTheirColoursAndSubjects() {
        // The date comes from the helper, so it has the format the screen queries with.
        String today = StatisticsHelper.today();
        saveResult(1, 4, 4, today);
        saveResult(1, 2, 4, today);
        saveResult(3, 1, 2, today);

        List<TextView> values = values(StatsPeriod.TODAY);
        // Scores are 4/4 = 100%, 2/4 = 50% and 1/2 = 50%: 100% is the highest, 67% is their mean
        // (200/3 rounded), and 50% is the lowest. The last four rows carry the subject names of
        // quizzes 1 and 3.
        assertEquals(Arrays.asList("3", "100%", "67%", "50%", "Bahasa Malaysia", "Bahasa Inggeris",
                "Bahasa Malaysia", "Bahasa Inggeris"), texts(values));
        assertEquals(color(R.color.mark_100), values.get(1).getCurrentTextColor());
        // 67% is expected in mark_60, so that colour covers scores from 60 up to below 100.
        assertEquals(color(R.color.mark_60), values.get(2).getCurrentTextColor());
        assertEquals(color(R.color.mark_50), values.get(3).getCurrentTextColor());
    }

    @Test
    public void aPeriodWithNoResultsShowsADashForEachFigure() {
        // The only result is dated yesterday, so today has none and each of the eight rows shows a
        // dash.
        saveResult(1, 4, 4, LocalDate.now().minusDays(1).toString());

        assertEquals(Arrays.asList("-", "-", "-", "-", "-", "-", "-", "-"), texts(values(StatsPeriod.TODAY)));
    }

    /** Counts a result dated inside the period and not one dated just outside it. */
    private static String countInside(int period, LocalDate inside, LocalDate outside) {
        // Deleting the database file drops the rows of the previous call, so each count sees only
        // its own two results.
        RuntimeEnvironment.getApplication().deleteDatabase("latihtubi.db");
        saveResult(1, 2, 4, inside.toString());
        saveResult(1, 2, 4, outside.toString());
        // Row 0 holds the count.
        return values(period).get(0).getText().toString();
    }

    @Test
    public void lastWeekAndLastMonthCountOnlyTheirOwnDays() {
        LocalDate today = LocalDate.now();
        // previousOrSame(MONDAY) gives this week's Monday, and minus one week gives last week's
        // Monday. On a Wednesday, for example, that is the Monday nine days back.
        LocalDate weekStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1);
        // Plus six days is the Sunday, so a week runs from Monday to Sunday inclusive.
        LocalDate weekEnd = weekStart.plusDays(6);
        assertEquals("1", countInside(StatsPeriod.LAST_WEEK, weekStart, weekStart.minusDays(1)));
        assertEquals("1", countInside(StatsPeriod.LAST_WEEK, weekEnd, weekEnd.plusDays(1)));

        LocalDate monthStart = today.minusMonths(1).withDayOfMonth(1);
        // lengthOfMonth gives 28 to 31, so this is the month's true last day. For a February
        // outside a leap year it is the 28th.
        LocalDate monthEnd = monthStart.withDayOfMonth(monthStart.lengthOfMonth());
        assertEquals("1", countInside(StatsPeriod.LAST_MONTH, monthStart, monthStart.minusDays(1)));
        assertEquals("1", countInside(StatsPeriod.LAST_MONTH, monthEnd, monthEnd.plusDays(1)));
    }
}
