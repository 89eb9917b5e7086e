/*
 * Loads the quiz named by the "quiz_id" extra and flattens the questions of all its sections into
 * one numbered list. The list sits under a section header, with a finish button as its footer. A
 * QuizTimer starts in onCreate and is paused and resumed with the activity until the quiz is
 * finished. Finishing stops the timer, marks the answers with QuizMarking, updates the quiz
 * through QuizModel and swaps the layout for a result screen. The finished flag is shared by the
 * lifecycle methods and finishQuiz, so that once the timer is stopped it is never paused or
 * resumed again.
 */
package com.fennolor.online.latihtubi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennolor.online.latihtubi.adapter.QuestionAdapter;
import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Question;
import com.fennolor.online.latihtubi.classes.Quiz;
import com.fennolor.online.latihtubi.classes.QuizMarking;
import com.fennolor.online.latihtubi.classes.QuizTimer;
import com.fennolor.online.latihtubi.classes.Result;
import com.fennolor.online.latihtubi.classes.ResultRating;
import com.fennolor.online.latihtubi.classes.Section;
import com.fennolor.online.latihtubi.orm.QuizModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the quiz given as "quiz_id", marks it and shows the result.
 */
public class QuizTakeActivity extends AppCompatActivity {

    private QuizModel quizModel;
    private Quiz quiz;
    private Preferences preferences;
    /**
     * Only time while the activity is resumed counts: for example, 10 s running, 100 s paused and
     * 5 s running give a time taken of 15 s.
     */
    private QuizTimer quizTimer;
    /**
     * Set only in finishQuiz and never cleared.
     */
    private boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        preferences = new Preferences(this);
        quizModel = new QuizModel(this);
        // A missing extra gives 0 as the id.
        quiz = quizModel.getQuiz(getIntent().getIntExtra("quiz_id", 0));
        setTitle(quiz.getTitle());

        initLayout(getLayoutInflater(), (ListView) findViewById(R.id.lvLoadMoreItem));

        quizTimer = new QuizTimer(this);
        quizTimer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so resume is called on a timer that start has just
        // begun.
        if (!finished) {
            quizTimer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!finished) {
            quizTimer.pause();
        }
    }

    public void initLayout(LayoutInflater inflater, ListView listView) {
        // Inflating with the list as parent but without attaching gives the views the list's
        // layout params; addHeaderView and addFooterView attach them below.
        View quizListSectionHeader = inflater.inflate(R.layout.quiz_take_section_header, listView, false);
        View quizFinishButton = inflater.inflate(R.layout.quiz_take_finish_button, listView, false);
        quizFinishButton.findViewById(R.id.finishButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishQuiz();
            }
        });
        // Header and footer are added before the adapter is set, so question n sits at adapter
        // position n minus one plus the header count, and the count is the number of questions
        // plus two.
        listView.addHeaderView(quizListSectionHeader);
        listView.addFooterView(quizFinishButton);

        // There is one header for the whole quiz, holding a single title, description and passage
        // view.
        TextView quizSectionTitle = (TextView) quizListSectionHeader.findViewById(R.id.sectionTitle);
        TextView quizSectionDescription = (TextView) quizListSectionHeader.findViewById(R.id.sectionDescription);
        WebView quizSectionPassage = (WebView) quizListSectionHeader.findViewById(R.id.sectionPassage);

        // questions are numbered continuously across sections, starting at 1
        List<Question> questionList = new ArrayList<Question>();
        Integer numbering = 1;

        // Each section overwrites a header field only when its own value is non-empty, so with
        // several sections the header ends with the last non-empty title, description and passage.
        for (Section section : quiz.getSections()) {
            if (section.getTitle().length() > 0) {
                quizSectionTitle.setText(Html.fromHtml(section.getTitle()));
            }
            if (section.getDescription().length() > 0) {
                quizSectionDescription.setText(Html.fromHtml(section.getDescription()));
            }
            if (section.getPassage().length() > 0) {
                // The passage is wrapped in a white page and loaded with a null base URL through
                // loadDataWithBaseURL, so its markup, including '#' and '%' in styles, reaches the
                // WebView unchanged.
                quizSectionPassage.loadDataWithBaseURL(null, "<html style=\"background:white;padding:0;margin:0;\"><body>"
                        + section.getPassage() + "</body></html>", "text/html", "utf-8", null);
            }

            for (Question question : section.getQuestions()) {
                // Post-increment: if the first section has 2 questions they get 1 and 2, and the
                // next section starts at 3.
                question.setNumbering(numbering++);
                questionList.add(question);
            }
        }

        listView.setAdapter(new QuestionAdapter(this, R.layout.quiz_take_question, questionList));
    }

    /**
     * Runs from the footer's finish button. The flag is set before the timer stops, so the onPause
     * that follows when the screen is left does not touch the stopped timer.
     */
    public void finishQuiz() {
        finished = true;
        quizTimer.stop();

        // QuizMarking gets the same Preferences in which the question rows keep their answers,
        // keyed by question.
        QuizMarking quizMarking = new QuizMarking(this, preferences, quiz);
        quizMarking.mark();
        Result result = quizMarking.getResult();
        // For one take scoring 3 of 4, the quiz afterwards shows 1 take and a highest score of 3.
        quizModel.updateQuizAfterGetResult(quiz, result);

        showResult(result);
    }

    public void showResult(final Result result) {
        // This replaces the whole layout: the question list and finish button are gone, and only
        // the result views below exist.
        setContentView(R.layout.quiz_take_result);

        ResultRating resultRating = new ResultRating(this);
        // For 3 correct of 4 the rating is 4 stars with "Sangat Baik", and the mark line reads
        // "Markah: 3/4 (75%)", where intValue drops any fraction of the mark.
        resultRating.setResult(result.getCorrect(), result.getTotal_question());

        ((RatingBar) findViewById(R.id.ratingBar)).setRating(resultRating.getRatingValue());
        ((TextView) findViewById(R.id.tvResultWording)).setText(resultRating.getResultWording());
        ((TextView) findViewById(R.id.tvMark)).setText(getString(R.string.quiz_mark,
                result.getCorrect(), result.getTotal_question(), result.getMark().intValue()));
        ((TextView) findViewById(R.id.tvPerformanceWording)).setText(resultRating.getPerformanceWording());

        // The result's id goes to ReviseActivity as "resultID", and this activity finishes, so
        // going back does not return to the finished quiz.
        findViewById(R.id.btnRevise).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent revise = new Intent(QuizTakeActivity.this, ReviseActivity.class);
                revise.putExtra("resultID", result.getId());
                startActivity(revise);
                finish();
            }
        });
        // Opens a new quiz listing and closes this screen.
        findViewById(R.id.btnQuizListing).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(QuizTakeActivity.this, QuizListingActivity.class));
                finish();
            }
        });
    }
}
