/*
 * Scores a finished quiz from the answers kept in Preferences and saves the outcome through
 * ResultModel. mark must run before getResult. First, calculate compares each question's real
 * answer with the stored user answer and fills resultData. Then saveResult adds the timer
 * readings, stores the row and keeps its id for getResult.
 */
package com.fennolor.online.latihtubi.classes;

import android.content.Context;

import com.fennolor.online.latihtubi.orm.ResultModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuizMarking {

    /**
     * Column values for the result row, rebuilt on every calculate and completed by saveResult.
     */
    private HashMap<String, String> resultData;
    private Context mContext;
    private Preferences preferences;
    private Integer resultId;
    private Quiz quiz;

    public QuizMarking(Context context, Preferences preferences, Quiz quiz) {
        this.mContext = context;
        this.preferences = preferences;
        this.quiz = quiz;
    }

    public void mark() {
        calculate();
        saveResult();
    }

    public Result getResult() {
        return new ResultModel(mContext).retrieveResult(resultId);
    }

    /**
     * Calculate the Quiz question
     */
    private void calculate() {
        resultData = new HashMap<>();

        Map<String, ?> answers = preferences.userAnswerPrefs.getAll(); //user answered question
        int correct = 0;
        int totalAnswered = 0;
        int totalQuestion = 0;

        // Get user answered count
        for (Map.Entry<String, ?> entry : answers.entrySet()){
            // Every stored user answer counts, including any key that is not a question of this
            // quiz.
            totalAnswered++;
        }

        //Count correct answer
        for (Map.Entry<Integer, String> entryReal : getRealAnswers().entrySet()) {
            // Worked case: real answers {12:"3", 15:"1"} and stored user answers {"12":"3",
            // "15":"2", "99":"1"} give totalQuestion 2, correct 1 and totalAnswered 3.
            Integer questionId = entryReal.getKey();
            String realAnswer = entryReal.getValue();

            totalQuestion++;

            if (preferences.userAnswerPrefs.contains(questionId.toString())) {
                String userAnswer = preferences.userAnswerPrefs.getString(questionId.toString(), null);

                // Answers match only as exact strings; an unanswered question is simply not
                // counted as correct.
                if (realAnswer.equals(userAnswer)) {
                    correct++;
                }
            }
        }

        JSONObject jsonAnswerObject = new JSONObject(answers);
        Gson gson = new Gson();

        // Collect result data for the result table
        resultData.put("quiz_id", quiz.getId().toString()); // quiz_id = quizId
        resultData.put("answers", gson.toJson(jsonAnswerObject)); // json format of answer
        resultData.put("correct", String.valueOf(correct)); // correctAnswers
        resultData.put("total_question", String.valueOf(totalQuestion)); // totalQuestion
        resultData.put("total_answered", String.valueOf(totalAnswered)); // total answered quiz
    }

    public HashMap<Integer, String> getRealAnswers() {
        HashMap<Integer, String> realAnswers = new HashMap<>();

        // Questions that share an id across sections collapse into one entry, and the later real
        // answer wins.
        for (Section section : quiz.getSections()) {
            for (Question question : section.getQuestions()) {
                realAnswers.put(question.getId(), question.getReal_answer());
            }
        }

        return realAnswers;
    }

    /**
     * Rebuilds the whole map on each call just to count its entries.
     */
    public int getTotalQuestion(){
        return getRealAnswers().size();
    }

    private void saveResult() {
        QuizTimer timer = new QuizTimer(mContext);
        resultData.put("time_begin", timer.getTimeStart());
        resultData.put("time_finish", timer.getTimeStop());
        resultData.put("time_taken", timer.getTimeTaken().toString());
        resultData.put("time_taken_string", timer.getTimeTakenString());

        // The inserted row's id is kept so that getResult can read it back.
        this.resultId = new ResultModel(mContext).insertResult(resultData);
    }

}
