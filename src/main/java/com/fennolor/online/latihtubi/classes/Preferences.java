/*
 * Wraps the app's private SharedPreferences files, one for each kind of quiz state: saved
 * positions, answer states, user answers, answers shown back, real answers, the timer and reward
 * points. The per-question save methods key entries by the question id turned into a string. Every
 * write goes through an editor committed synchronously before the method returns. clearAll resets
 * the quiz files but leaves the reward-points file, so the reward total and the ad retry count
 * survive between quizzes.
 */
package com.fennolor.online.latihtubi.classes;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    /**
     * Key stored in the reward-points file, next to the reward total.
     */
    public static final String RETRY_LOAD_AD_COUNT = "retry_load_ad_count";
    private static String REWARD_POINT = "user_reward_point";
    /**
     * Public so other classes, such as QuizTimer and QuizMarking, read these files directly.
     */
    public SharedPreferences positionPrefs;
    public SharedPreferences answerStatePrefs;
    public SharedPreferences userAnswerPrefs;
    public SharedPreferences showUserAnswerPrefs;
    public SharedPreferences realAnswerPrefs;
    public SharedPreferences timer;
    public SharedPreferences rewardPoints;

    public Preferences(Context context) {
        positionPrefs = context.getSharedPreferences("position-id-preferences", Context.MODE_PRIVATE);
        answerStatePrefs = context.getSharedPreferences("answer-state-preferences", Context.MODE_PRIVATE);
        userAnswerPrefs = context.getSharedPreferences("user-answer-preferences", Context.MODE_PRIVATE);
        showUserAnswerPrefs = context.getSharedPreferences("show-user-answer-preferences", Context.MODE_PRIVATE);
        realAnswerPrefs = context.getSharedPreferences("real-answer-preferences", Context.MODE_PRIVATE);
        timer = context.getSharedPreferences("quiz-timer", Context.MODE_PRIVATE);
        rewardPoints = context.getSharedPreferences("reward-points", Context.MODE_PRIVATE);
    }

    public void savePositionId(int id, int position) {
        SharedPreferences.Editor editor = positionPrefs.edit();
        editor.putInt(String.valueOf(id), position);
        editor.commit();
    }

    public void saveAnswerState(int id, int state) {
        SharedPreferences.Editor editor = answerStatePrefs.edit();
        editor.putInt(String.valueOf(id), state);
        editor.commit();
    }

    /**
     * Writes the same key as the int overload, so readers must use the getter matching the type
     * last stored, or SharedPreferences throws ClassCastException.
     */
    public void saveAnswerState(int id, String state) {
        SharedPreferences.Editor editor = answerStatePrefs.edit();
        editor.putString(String.valueOf(id), state);
        editor.commit();
    }

    public void saveUserAnswers(int id, String answerId) {
        SharedPreferences.Editor editor = userAnswerPrefs.edit();
        editor.putString(String.valueOf(id), answerId);
        editor.commit();
    }

    public void saveShowUserAnswers(int id, String answers) {
        SharedPreferences.Editor editor = showUserAnswerPrefs.edit();
        editor.putString(String.valueOf(id), answers);
        editor.commit();
    }

    /**
     * QuizTimer chooses the keys here and stores both long and String values in this one file.
     */
    public void updateTimer(String key, long time) {
        SharedPreferences.Editor editor = timer.edit();
        editor.putLong(key, time);
        editor.commit();
    }

    public void updateTimer(String key, String time) {
        SharedPreferences.Editor editor = timer.edit();
        editor.putString(key, time);
        editor.commit();
    }

    /**
     * Empties whichever file is passed in and commits at once.
     */
    public void clear(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public void clearAll(){
        clear(positionPrefs);
        clear(answerStatePrefs);
        clear(userAnswerPrefs);
        clear(showUserAnswerPrefs);
        clear(realAnswerPrefs);
        clear(timer);
    }

    public void putString(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putInt(SharedPreferences preferences, String key, Integer number) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, number);
        editor.commit();
    }

    /**
     * Counts every stored user answer, one entry per answered question id.
     */
    public int getUserAnsweredCount() {
        return userAnswerPrefs.getAll().size();
    }

    /**
     * Counts entries in the real-answer file rather than the questions of any quiz object.
     */
    public int getQuestionCount() {
        return realAnswerPrefs.getAll().size();
    }

    public void storeRewardPoint(Integer point) {
        SharedPreferences.Editor editor = rewardPoints.edit();
        editor.putInt(REWARD_POINT, point);
        editor.commit();
    }

    public int getRewardPoint() {
        // Falls back to RewardedPoint.INITIAL_POINT until a total has been stored.
        return rewardPoints.getInt(REWARD_POINT, RewardedPoint.INITIAL_POINT);
    }

    public void storeLoadAdRetryCount(int count) {
        SharedPreferences.Editor editor = rewardPoints.edit();
        editor.putInt(RETRY_LOAD_AD_COUNT, count);
        editor.commit();
    }

    public int getLoadAdRetryCount() {
        // Defaults to 1 when no count has been stored.
        return rewardPoints.getInt(RETRY_LOAD_AD_COUNT, 1);
    }
}
