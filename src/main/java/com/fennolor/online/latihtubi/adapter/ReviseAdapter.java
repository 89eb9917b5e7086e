/*
 * Displays quiz questions in a list for review, one row per Question, and uses each question's
 * type code as the list view type. For each row, getView first builds a fresh helper for that
 * row's type (multiple choice, optional set, true/false or sentence). On a newly inflated row it
 * then finds the shared views into a ViewHolder and lets the helper add its own views. On every
 * bind it fills the shared fields and lets the helper fill the rest. The current question and the
 * helpers live in fields that each getView call overwrites, so these steps must run in that order
 * within one call.
 */
package com.fennolor.online.latihtubi.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.classes.Holder.ViewHolder;
import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Question;
import com.fennolor.online.latihtubi.classes.QuestionType;
import com.fennolor.online.latihtubi.classes.QuestionTypes.MultipleChoice;
import com.fennolor.online.latihtubi.classes.QuestionTypes.OptionalSet;
import com.fennolor.online.latihtubi.classes.QuestionTypes.Sentence;
import com.fennolor.online.latihtubi.classes.QuestionTypes.TrueFalse;

import java.util.ArrayList;
import java.util.List;

public class ReviseAdapter extends ArrayAdapter<Question> {

    private final Activity context;

    /**
     * Set from getItem at the start of each getView and read by setQuestion, so it only holds the
     * row currently being bound.
     */
    private Question question;

    /**
     * Only the helper matching the current row's type is replaced in a given getView call; the
     * other three keep whatever instance an earlier row built, or stay null.
     */
    private TrueFalse trueFalse;
    private Sentence sentence;
    private MultipleChoice multipleChoice;
    private OptionalSet optionalSet;

    private View row;
    /**
     * Independent copy of the constructor list; getCount and getItem read only this list, so items
     * must go through add or insert here to appear.
     */
    private List<Question> questionList = new ArrayList<>();
    protected int resource;
    protected int numbering;
    private Preferences preferences;

    public ReviseAdapter(Activity context, int resource, List<Question> objects) {
        super(context, resource, objects);
        this.questionList.addAll(objects);
        this.context = context;
        this.resource = resource;
        this.numbering = 1;
        this.preferences = new Preferences(context);
    }

    @Override
    public void add(Question question) {
        // Appends to the local copy and tells the list to redraw.
        this.questionList.add(question);
        notifyDataSetChanged();
    }

    /**
     * Takes no index, so it appends at the end just like add.
     */
    public void insert(Question object){
        questionList.add(object);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.questionList.size();
    }

    @Override
    public Question getItem(int position) {
        return this.questionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position){
        // Uses the QuestionType code as the view type, so rows are recycled only between questions
        // of the same kind; ListView expects each value to be below getViewTypeCount.
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Codes 1 to 14 from QuestionType all fall under this bound of 15.
        return 15;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        row = convertView;
        ViewHolder holder;
        question = getItem(position);

        // Must come before takeInit and takeSet, which call methods on the helper field matching
        // this row's type.
        initQuestionType(question);

        // A row is inflated only when ListView has nothing to recycle; a recycled row arrives with
        // a holder already prepared for the same view type, so the type-specific init runs once
        // per row.
        if (row == null) {
            row = context.getLayoutInflater().inflate(R.layout.quiz_take_question,null);

            ViewHolder viewHolder = new ViewHolder();
            initQuestion(row, viewHolder);
            takeInit(row, viewHolder, position);
            row.setTag(viewHolder);
        }
        holder = (ViewHolder) row.getTag();

        // Shared fields are rebound on every call because a recycled row still shows the previous
        // question.
        setQuestion(holder);

        // The helper fills its own views for this question, whether the row is new or recycled.
        takeSet(holder, position, question);
        numbering++;
        return row;
    }

    /**
     * Initialize question type object
     * @param question question to display
     */
    private void initQuestionType(Question question) {
        // A new helper is built on every bind, each given the activity and the shared Preferences.
        if (question.getType() == QuestionType.MULTIPLE_CHOICE) {
            multipleChoice = new MultipleChoice(context, preferences);
        } else if (question.getType() == QuestionType.OPTIONAL_SET){
            optionalSet = new OptionalSet(context, preferences);
        } else if (question.getType() == QuestionType.TRUE_FALSE){
            trueFalse = new TrueFalse(context, preferences);
        } else if (question.getType() == QuestionType.SENTENCE){
            sentence = new Sentence(context, preferences);
        }
    }

    /**
     * Looks up the views common to every question kind in quiz_take_question and stores them in
     * the holder.
     */
    private void initQuestion(View row, ViewHolder holder){
        holder.sign = (TextView) row.findViewById(R.id.textSign);
        holder.passage = (TextView) row.findViewById(R.id.textPassage);
        holder.webViewPassage = (WebView) row.findViewById(R.id.webviewPassage);
        holder.numbering = (TextView) row.findViewById(R.id.textNumbering);
        holder.question = (TextView) row.findViewById(R.id.textQuestion);
    }

    private void takeInit(View row, ViewHolder holder, int position){
        // Question types outside these four leave the row with only the shared fields from
        // initQuestion.
        if (getItemViewType(position) == QuestionType.MULTIPLE_CHOICE){
            // Only the multiple-choice helper also receives the question itself at init time.
            multipleChoice.reviseInit(row, holder, getItem(position));
        } else if (getItemViewType(position) == QuestionType.OPTIONAL_SET){
            optionalSet.reviseInit(row, holder);
        } else if (getItemViewType(position) == QuestionType.TRUE_FALSE){
            trueFalse.reviseInit(row, holder);
        } else if (getItemViewType(position) == QuestionType.SENTENCE){
            sentence.reviseInit(row, holder);
        }
    }

    private void takeSet(ViewHolder holder, int position, Question question){
        if (getItemViewType(position) == QuestionType.MULTIPLE_CHOICE){
            multipleChoice.reviseSet(holder, position, question);
        } else if (getItemViewType(position) == QuestionType.OPTIONAL_SET){
            optionalSet.reviseSet(holder, position, question);
        } else if (getItemViewType(position) == QuestionType.TRUE_FALSE){
            trueFalse.reviseSet(holder, position, question);
        } else if (getItemViewType(position) == QuestionType.SENTENCE){
            sentence.reviseSet(holder, position, question);
        }
    }

    private void setQuestion(ViewHolder holder){
        // Every optional part is hidden and the WebView emptied first, so a recycled row never
        // keeps the sign or passage of the question it showed before.
        holder.sign.setVisibility(View.GONE);
        holder.passage.setVisibility(View.GONE);
        holder.webViewPassage.setVisibility(View.GONE);
        holder.webViewPassage.loadData("", "text/html", "utf-8");

        if (question.hasSign()) {
            holder.sign.setText(Html.fromHtml(question.getSign()));
            holder.sign.setVisibility(View.VISIBLE);
        }

        if (question.hasPassage()) {
            // A passage with a style attribute is wrapped in a full HTML page with a white
            // background and loaded into the WebView; any other passage goes through Html.fromHtml
            // into the plain TextView.
            if (question.getPassage().contains("style=")){
                String html = question.getPassage();
                holder.webViewPassage.loadDataWithBaseURL(null, "<html style=\"background:white;\"><body>" + html + "</body></html>", "text/html", "utf-8", null);
                holder.webViewPassage.setVisibility(View.VISIBLE);
            } else {
                holder.passage.setText(Html.fromHtml(question.getPassage()));
                holder.passage.setVisibility(View.VISIBLE);
            }
        }

        // A numbering value of 3 shows as "3.".
        holder.numbering.setText(question.getNumbering().toString() + ".");
        holder.question.setText(Html.fromHtml(question.getQuestion()));
    }
}
