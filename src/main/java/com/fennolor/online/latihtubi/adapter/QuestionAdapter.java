/*
 * Renders a list of quiz questions. Each row has a common header (sign, passage, number and
 * question text) and a type-specific answer area that is delegated to one of four handlers:
 * MultipleChoice, OptionalSet, TrueFalse or Sentence. getView first creates a fresh handler for
 * the row's question type. For a new row it then builds the header views and the type area through
 * takeInit. On every call it fills them through setQuestion and takeSet. Row reuse depends on
 * getItemViewType returning the question type, so that a recycled row was built by the same kind
 * of handler.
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

/**
 * This class is responsible for rendering quiz question
 */
public class QuestionAdapter extends ArrayAdapter<Question> {
    private final Activity context;
    /**
     * numbering starts at 1 and goes up on every getView call, while the number actually shown
     * comes from the question itself.
     */
    protected int resource, numbering;
    /**
     * The adapter's own list, separate from the one passed to super; getCount, getItem, add and
     * insert all use this one.
     */
    private ArrayList<Question> questionList = new ArrayList<Question>();
    /**
     * One handler field per question type, shared across rows and replaced by initQuestionType
     * each time a row of that type is drawn.
     */
    private MultipleChoice multipleChoice;
    private OptionalSet optionalSet;
    private TrueFalse trueFalse;
    private Sentence sentence;
    /**
     * question and row describe the row currently being drawn. setQuestion reads question from
     * this field, so it only works after getView has set it.
     */
    private Question question;
    private View row;
    /**
     * The same Preferences instance is handed to every handler that gets created.
     */
    private Preferences preferences;

    public QuestionAdapter(Activity context, int resource, List<Question> objects) {
        super(context, resource, objects);
        // The elements are copied, so later add or insert calls change only questionList.
        questionList.addAll(objects);
        this.context = context;
        this.resource = resource;
        numbering = 1; // Question number

        preferences = new Preferences(context);
    }

    @Override
    public void add(Question question) {
        // Appends to the adapter's own list and refreshes the view; the list held by super stays
        // unchanged.
        questionList.add(question);
        notifyDataSetChanged();
    }

    /**
     * Takes no index and appends exactly like add.
     */
    public void insert(Question question) {
        questionList.add(question);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.questionList.size();
    }

    @Override
    public Question getItem(int index) {
        return this.questionList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every value returned by getType must lie in 0..14, because ListView requires view types
        // to be below this count.
        return 15;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the question type is used as the view type, ListView only hands back a
        // convertView that was built for the same type. takeSet can therefore rely on the views
        // that takeInit stored in the holder.
        return getItem(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        row = convertView;
        question = getItem(position);
        // The handler is created before the branch, so takeInit (new rows) and takeSet (every row)
        // both use a handler that matches this question.
        initQuestionType(question); // Create handler for the question type

        if (row == null) {
            // Pull quiz_take_question.xml layout
            row = context.getLayoutInflater().inflate(R.layout.quiz_take_question, null);
            viewHolder = new ViewHolder();
            // Only for a freshly inflated row; a recycled row reuses the holder stored in its tag.
            initQuestion(row, viewHolder); // General layout for quiz taking
            takeInit(row, viewHolder, position); // Specific layout for quiz taking
            row.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)row.getTag();
        }

        // Initialize layout
        setQuestion(viewHolder);
        // Runs on every call, because a recycled row still shows its previous question until it is
        // refilled.
        takeSet(viewHolder, position, question);

        numbering = numbering + 1; // Next question number

        return row;
    }

    // Create the handler matching the question type
    private void initQuestionType(Question question) {
        // A type other than these four creates no handler, and takeInit and takeSet then do
        // nothing for it.
        if (question.getType() == QuestionType.MULTIPLE_CHOICE) {
            multipleChoice = new MultipleChoice(context, preferences);
        }
        else if (question.getType() == QuestionType.OPTIONAL_SET) {
            optionalSet = new OptionalSet(context, preferences);
        }
        else if (question.getType() == QuestionType.TRUE_FALSE) {
            trueFalse = new TrueFalse(context, preferences);
        }
        else if (question.getType() == QuestionType.SENTENCE) {
            sentence = new Sentence(context, preferences);
        }
    }

    // Some components initialization
    private void initQuestion(View row, ViewHolder viewHolder) {
        viewHolder.sign = (TextView)row.findViewById(R.id.textSign);
        viewHolder.passage = (TextView)row.findViewById(R.id.textPassage);
        viewHolder.webViewPassage = (WebView) row.findViewById(R.id.webviewPassage);
        viewHolder.numbering = (TextView)row.findViewById(R.id.textNumbering);
        viewHolder.question = (TextView)row.findViewById(R.id.textQuestion);
    }

    // Specific view initialization for quiz taking depends on question type
    private void takeInit(View row, ViewHolder viewHolder, int position) {
        // getItemViewType(position) equals getItem(position).getType(), so this picks the handler
        // that initQuestionType just created.
        if (this.getItemViewType(position) == QuestionType.MULTIPLE_CHOICE) {
            multipleChoice.takeInit(row, viewHolder, this.getItem(position));
        }
        else if (this.getItemViewType(position) == QuestionType.OPTIONAL_SET) {
            optionalSet.takeInit(row, viewHolder);
        }
        else if (this.getItemViewType(position) == QuestionType.TRUE_FALSE) {
            trueFalse.takeInit(row, viewHolder);
        }
        else if (this.getItemViewType(position) == QuestionType.SENTENCE) {
            sentence.takeInit(row, viewHolder);
        }
    }

    // Specific arrangement for quiz taking
    private void takeSet(ViewHolder viewHolder, int position, Question question) {
        if (this.getItemViewType(position) == QuestionType.MULTIPLE_CHOICE) {
            multipleChoice.takeSet(viewHolder, position, question);
        }
        else if (this.getItemViewType(position) == QuestionType.OPTIONAL_SET) {
            optionalSet.takeSet(viewHolder, position, question);
        }
        else if (this.getItemViewType(position) == QuestionType.TRUE_FALSE) {
            trueFalse.takeSet(viewHolder, position, question);
        }
        else if (this.getItemViewType(position) == QuestionType.SENTENCE) {
            sentence.takeSet(viewHolder, position, question);
        }
    }

    // Set question layout
    private void setQuestion(ViewHolder viewHolder) {
        // All optional views are hidden and the WebView is emptied first, so a recycled row does
        // not keep the previous question's sign or passage.
        viewHolder.sign.setVisibility(View.GONE); // Hide views
        viewHolder.passage.setVisibility(View.GONE); // Hide views
        viewHolder.webViewPassage.setVisibility(View.GONE); // Hide views
        viewHolder.webViewPassage.loadData("", "text/html", "utf-8"); // Load empty data

        if (question.hasSign()) {
            viewHolder.sign.setText(Html.fromHtml(question.getSign()));
            viewHolder.sign.setVisibility(View.VISIBLE);
        }

        if (question.hasPassage()) {
            // Styled passages are rendered in a WebView
            if (question.getPassage().contains("style=")) {
                String passage = question.getPassage();
                viewHolder.webViewPassage.loadDataWithBaseURL(null, "<html style=\"background:white;padding:0;margin:0;\"><body>" + passage + "</body></html>", "text/html", "utf-8", null);
                viewHolder.webViewPassage.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.passage.setText(Html.fromHtml(question.getPassage()));
                viewHolder.passage.setVisibility(View.VISIBLE);
            }
        }

        // A question numbered 3 shows as "3.".
        viewHolder.numbering.setText(question.getNumbering().toString() + ".");
        viewHolder.question.setText(Html.fromHtml(question.getQuestion()));
    }
}
