/*
 * Shows one row per Topic with its id, title and name. Below those fields it lists a child row for
 * each Quiz in the topic, rebuilt every time the row is drawn. Tapping a quiz row toggles an
 * inline panel with question count, times taken, highest score and a start button. The start
 * button checks connectivity: if offline it shows an alert; otherwise it shows a progress dialog,
 * clears stored Preferences in the background and launches QuizTakeActivity with the quiz id. The
 * fields holder and topic are shared state: getView sets holder, setContent sets topic, and
 * inflateQuizRow reads both, so those steps must run in that order.
 */
package com.fennolor.online.latihtubi.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennolor.online.latihtubi.QuizTakeActivity;
import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Quiz;
import com.fennolor.online.latihtubi.classes.Topic;
import com.fennolor.online.latihtubi.library.ConnectionDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is responsible for rendering list of quiz for the particular topic
 */
public class QuizListingAdapter extends ArrayAdapter<Topic> {
    /**
     * The adapter's own list of topics, which setContent reads by position.
     */
    private List<Topic> topicList = new ArrayList<Topic>();
    private final Activity mContext;
    /**
     * The holder of the row currently being drawn, assigned by initLayout or taken from the row's
     * tag.
     */
    private ViewHolder holder;
    private Topic topic;
    /**
     * Assigned by prepareQuiz and dismissed once the background task finishes.
     */
    public ProgressDialog pd;
    private LayoutInflater inflater;
    private ConnectionDetector cd;
    // onClickListener within quiz row
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlQuizRow:
                    onClickQuizRow(v);
                    break;
                default:
                    Log.e("Error", "onClickListener not set!");
                    break;
            }
        }
    };

    public QuizListingAdapter(Activity context, int resource, List<Topic> topicList) {
        super(context, resource, topicList);
        // The topics are copied into the adapter's own list.
        this.topicList.addAll(topicList);
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cd = new ConnectionDetector(mContext);
    }

    /**
     * Appends only to the adapter's own list and triggers no refresh.
     */
    public void add(Topic topicModel) {
        this.topicList.add(topicModel);
    }

    public void insert(Topic topicModel) {
        this.topicList.add(topicModel);
    }

    @Override
    public void clear() {
        // Empties both the base adapter's list and the adapter's own copy.
        super.clear();
        topicList.clear();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if(row == null) {
            row= mContext.getLayoutInflater().inflate(R.layout.quiz_listing_topical, null);
            initLayout(row); // Initialize variable and layout
            // initLayout has just assigned the holder field, and that holder is stored on the row
            // for reuse.
            row.setTag(holder);
        }else {
            // On reuse, the holder field is switched to this row's holder before setContent writes
            // into it.
            holder = (ViewHolder) row.getTag();
        }

        setContent(position); // Show fetched data

        return row;
    }

    /**
    * Initialize variables and layout
    * @param row
    */
    public void initLayout(View row) {
        holder = new ViewHolder();
        holder.topicID = (TextView) row.findViewById(R.id.tvTopicId);
        holder.topicTitle = (TextView) row.findViewById(R.id.tvTopicTitle);
        holder.topicName = (TextView) row.findViewById(R.id.tvTopicName);
        holder.quizListingWrapper = (LinearLayout) row.findViewById(R.id.llQuizListingWrapper);
    }

    /**
    * Set content
    * @param position
    */
    public void setContent(int position) {
        // Stores the topic in a field, which inflateQuizRow then reads.
        topic = topicList.get(position);

        holder.topicID.setText(String.valueOf(topic.getId()));
        holder.topicTitle.setText(topic.getTitle());
        holder.topicName.setText(topic.getTopic());

        inflateQuizRow(); // Inflate all quiz rows
    }

    /**
     * Inflate quiz row and make inflated layout clickable
     */
    public void inflateQuizRow() {
        // Remove existing rows
        holder.quizListingWrapper.removeAllViews();

        // The wrapper is emptied just above because a recycled row still holds the quiz rows of
        // the topic it showed before.
        Quiz quiz;
        View childRow;
        // An explicit iterator is used so hasNext can tell which quiz is last. With three quizzes,
        // only the third row gets the no_border background.
        for (Iterator<Quiz> iterator = topic.getQuizList().iterator(); iterator.hasNext();) {
            quiz = iterator.next();

            childRow = inflater.inflate(R.layout.quiz_listing_topical_child, null);
            // Remove last View edge
            RelativeLayout rlQuizRow = (RelativeLayout) childRow.findViewById(R.id.rlQuizRow);
            rlQuizRow.setOnClickListener(onClickListener);
            if (!iterator.hasNext()) {
                rlQuizRow.setBackgroundResource(R.drawable.no_border);
            }
            // Padding is set after the background, since setting a background drawable can replace
            // the view's padding. The values are in pixels.
            rlQuizRow.setPadding(0, 15, 0, 15);

            ((TextView)childRow.findViewById(R.id.tvQuizTitle)).setText(quiz.getTitle());

            // The Quiz is attached as the tag so the click handler can get it back from the view.
            childRow.setTag(quiz);
            holder.quizListingWrapper.addView(childRow); // Display them
        }
    }

    /**
     * Event when onClickQuizRow
     * @param v
     */
    public void onClickQuizRow(View v) {
        // v is the clicked quiz row. The detail wrapper and panel are looked up inside it, and a
        // null rlQuizDetail means the panel is not currently open.
        TextView tvQuizTitle = (TextView) v.findViewById(R.id.tvQuizTitle);

        LinearLayout llQuizDetailWrapper = (LinearLayout) v.findViewById(R.id.llQuizDetailWrapper);
        RelativeLayout rlQuizDetail = (RelativeLayout) llQuizDetailWrapper.findViewById(R.id.rlQuizDetail);
        Quiz quiz = (Quiz) v.getTag();

        // Grey-out quiz title if it has not been answered before
        if (quiz.getCount_answered() == 0) {
            tvQuizTitle.setTextColor(Color.GRAY);
        }
        else {
            tvQuizTitle.setTextColor(Color.DKGRAY);
        }

        // Toggle step: when no panel is present, one is inflated, filled and added, and the title
        // turns blue. Otherwise the panel is removed and the title turns dark grey, overriding the
        // colour set just above.
        if(rlQuizDetail == null) { // Show quiz details
            tvQuizTitle.setTextColor(Color.BLUE);
            View child = inflater.inflate(R.layout.quiz_listing_details, null);
            setQuizDetails(quiz, child);

            Button btnStart = (Button) child.findViewById(R.id.btnStart);
            // Each start button gets its own listener bound to this quiz.
            btnStart.setOnClickListener(new ButtonStartQuizListener(quiz));

            llQuizDetailWrapper.addView(child);
        } else { // Hide quiz details if expandable is clicked
            llQuizDetailWrapper.removeView(rlQuizDetail);
            tvQuizTitle.setTextColor(Color.DKGRAY);
        }
    }

    public class ButtonStartQuizListener implements View.OnClickListener {
        Quiz quiz;

        public ButtonStartQuizListener(Quiz quiz) {
            this.quiz = quiz;
        }

        @Override
        public void onClick(View v) {
            // Check internet connection
            if(!cd.hasInternetConnectivity()) {
                // When offline, only an alert is shown and nothing is loaded.
                showAlertDialog(mContext, "Tiada sambungan Internet", "Sila aktifkan sambungan Internet untuk menjawab Latihan ini.", false);
            }
            else {
                prepareQuiz(quiz); // Display progress dialog
            }
        }
    }

    /**
     * Set quiz details
     * @param quiz
     * @param child
     */
    public void setQuizDetails(Quiz quiz, View child) {
        TextView tvTotalQuestion = (TextView) child.findViewById(R.id.tvTotalQuestion);
        TextView tvTotalTaken = (TextView) child.findViewById(R.id.tvTotalTaken);
        TextView tvHighestScore = (TextView) child.findViewById(R.id.tvHighestScore);

        // A quiz with 10 questions, taken twice, with a best score of 8 shows "10", "2x" and
        // "8/10".
        tvTotalQuestion.setText(String.valueOf(quiz.getCount_question()));
        tvTotalTaken.setText(String.valueOf(quiz.getCount_answered()) + "x");
        tvHighestScore.setText(String.valueOf(quiz.getHighest_score()) + "/" + String.valueOf(quiz.getCount_question()));
    }

    /**
     * Prepare quiz in background
     * @param quiz
     */
    public void prepareQuiz(final Quiz quiz) {
        // The progress dialog is indeterminate and cancelable, and it uses the adapter's context.
        pd = ProgressDialog.show(getContext(), mContext.getString(R.string.dialog_please_wait), mContext.getString(R.string.dialog_loading), true, true);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // startQuiz runs on the background thread and fires the intent; the dialog is
                // dismissed afterwards on the UI thread in onPostExecute.
                startQuiz(quiz);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                pd.dismiss();
            }
        }.execute((Void[]) null);
    }

    /**
     * Open QuizTakeActivity.java
     * @param quiz
     */
    public void startQuiz(Quiz quiz) {
        new Preferences(mContext).clearAll(); // Clean up previous session

        Intent quizTakeActivity = new Intent(mContext, QuizTakeActivity.class);
        // Only the quiz id is passed, under the key "quiz_id", and the receiving activity must
        // read the same key.
        quizTakeActivity.putExtra("quiz_id", quiz.getId());
        mContext.startActivity(quizTakeActivity);
    }

    /**
     * Custom alert dialog
     * @param context
     * @param title
     * @param message
     * @param status
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        // Builds the dialog from mContext with the app's dialog theme. It has a single OK button
        // that cancels it, and back also dismisses it because it is cancelable.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.MyDialogTheme);
        dialog.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        dialog.create().show();
    }

    private class ViewHolder {
        TextView topicID, topicTitle, topicName;
        LinearLayout quizListingWrapper;
    }
}
