/*
 * Measures how long a quiz takes across pauses and keeps the readings in the timer preferences
 * file. start records the start moment, and pause adds the time since the last start or resume to
 * a stored running total. resume restarts the interval, and stop adds the last interval and
 * records the finish moment. Intervals use SystemClock.uptimeMillis, while the start and stop
 * strings use wall-clock time. The getters read these stored values back for QuizMarking.
 */
package com.fennolor.online.latihtubi.classes;

import android.content.Context;
import android.os.SystemClock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class QuizTimer {

    private Preferences preferences;
    private DateFormat dateFormat;

    private static String TAG = "TIMER";
    private static String TIME_START_LONG = "long-time-start";
    private static String TIME_START_STRING = "string-time-start";
    private static String TIME_STOP_LONG = "long-time-stop";
    private static String TIME_STOP_STRING = "string-time-stop";
    private static String TIME_TAKEN_LONG = "long-time-taken";

    private long startTime; // first time start
    private long stopTime; // finished
    /**
     * Start of the interval currently being timed; pause does not move it, so resume must be
     * called before the next pause or stop, or the same span is counted again.
     */
    private long resumeTime; // pause / resume


    public QuizTimer(Context context) {
        this.preferences = new Preferences(context);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public void start() {
        // The running total is not reset here; it starts from zero only after the timer file has
        // been cleared, for example by Preferences.clearAll.
        startTime = resumeTime = SystemClock.uptimeMillis();
        preferences.updateTimer(TIME_START_LONG, startTime);

        String startTimeString = dateFormat.format(new Date());
        preferences.updateTimer(TIME_START_STRING, startTimeString);
    }

    public void resume() {
        resumeTime = SystemClock.uptimeMillis();
    }

    public void pause() {
        long taken = SystemClock.uptimeMillis() - resumeTime;

        // A missing total reads as 0, so the first pause stores just this interval.
        long timeTakenPreferences = preferences.timer.getLong(TIME_TAKEN_LONG, 0);
        long timeTaken = timeTakenPreferences + taken;

        preferences.updateTimer(TIME_TAKEN_LONG, timeTaken);
    }

    public void stop() {
        stopTime = SystemClock.uptimeMillis();

        // get delta time
        long taken = stopTime - resumeTime;

        long timeTakenPreferences = preferences.timer.getLong(TIME_TAKEN_LONG, 0);
        long timeTaken = timeTakenPreferences + taken;

        preferences.updateTimer(TIME_TAKEN_LONG, timeTaken);
        preferences.updateTimer(TIME_STOP_LONG, stopTime);

        String stopTimeString = dateFormat.format(new Date());
        preferences.updateTimer(TIME_STOP_STRING, stopTimeString);
    }

    /**
     * Worked cases: 125000 ms gives 2 minutes and 125 total seconds, so 5 seconds remain and the
     * text is "2 minit 5 saat"; 45000 ms gives "45 saat"; 120000 ms gives "2 minit".
     */
    public String getTime(long timeTaken) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeTaken);
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(timeTaken);

        // seconds remaining after whole minutes
        long seconds = totalSeconds - TimeUnit.MINUTES.toSeconds(minutes);

        String duration = "";

        if (minutes == 0) {
            duration = String.format("%d saat", seconds);
        } else {
            if (seconds == 0) {
                duration = String.format("%d minit", minutes);
            } else {
                duration = String.format("%d minit %d saat", minutes, seconds);
            }
        }

        return duration;
    }

    /**
     * Returns an empty string if start has not been recorded.
     */
    public String getTimeStart() {
        return preferences.timer.getString(TIME_START_STRING, "");
    }

    public String getTimeStop() {
        return preferences.timer.getString(TIME_STOP_STRING, "");
    }

    public Integer getTimeTaken() {
        // The long division happens before the Double conversion, so fractions of a second are
        // dropped: 125999 ms yields 125.
        return Double.valueOf(preferences.timer.getLong(TIME_TAKEN_LONG, 0) / 1000).intValue();
    }

    public String getTimeTakenString() {
        return getTime(preferences.timer.getLong(TIME_TAKEN_LONG, 0));
    }
}
