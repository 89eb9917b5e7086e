/*
 * Renders a fill-in-the-blank question, whose text is a head and a tail around a gap, in two
 * modes: taking a lesson, where the user types into an EditText, and revising, where the correct
 * answer fills the gap and the stored answer is marked. In each mode the init method inflates the
 * layouts and fills vh.sentenceHolder, and the set method then fills that holder for one question,
 * so set depends on init having run on the same ViewHolder. Stored answers come from
 * preferences.answerStatePrefs, keyed by list position when taking and by question id when
 * revising, while ans holds the parsed JSON that get reads.
 */
package com.fennolor.online.latihtubi.classes.QuestionTypes;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.classes.Holder.EditTextHolder;
import com.fennolor.online.latihtubi.classes.Holder.SentenceHolder;
import com.fennolor.online.latihtubi.classes.Holder.ViewHolder;
import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Question;
import com.fennolor.online.latihtubi.classes.QuestionType;
import com.fennolor.online.latihtubi.classes.QuestionTypeInterface;
import com.fennolor.online.latihtubi.helper.MiscHelper;
import com.fennolor.online.latihtubi.listener.SentenceTextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class Sentence extends QuestionType implements QuestionTypeInterface{
	/**
	 * Padded with spaces so the gap stays apart from head and tail once joined, e.g. head "The
	 * cat" and tail "on the mat." show as "The cat _________ on the mat."
	 */
	static public String BLANK = " _________ ";
	/**
	 * Parsed form of answers; stays null until setAnswers parses valid JSON, and get reads from
	 * it.
	 */
	public JSONObject ans = null;
	protected Context context;
	protected Preferences preferences;
	/**
	 * Holds the value passed to setUserAnswer; -1 until that is called.
	 */
	public Integer clicked = -1;
	public String answers;
	public Sentence(){}
	
	public Sentence(Context context, Preferences preferences){
		this.context = context;
		this.preferences = preferences;
	}
	
	/** WHERE USER TAKE A LESSON */
	public void takeInit(View v, ViewHolder vh) {
		// hide <TEXT>VIEW for sentence, since its format is sentence
		// head + <BLANK> + tail
		TextView vTextView = (TextView) v.findViewById(R.id.textQuestion);
		vTextView.setVisibility(View.GONE);
		
		// The answer area fills the parent and sits right of the numbering label, since the
		// sentence layout now carries the whole question.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.textNumbering);
		
		RelativeLayout vRelativeLayout = (RelativeLayout) v.findViewById(R.id.questionAnswers);
        vRelativeLayout.setLayoutParams(params);
        
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // v is reassigned to the inflated sentence row, so the lookups below search that row and
        // not the list item passed in.
        v = mInflater.inflate(R.layout.question_sentence,null);
        vh.sentenceHolder = new SentenceHolder();
        vh.sentenceHolder.wrapper = (RelativeLayout) v.findViewById(R.id.wrapper);
        vh.sentenceHolder.sentence = (TextView) v.findViewById(R.id.sentence);
        vh.sentenceHolder.answer = (EditText) v.findViewById(R.id.sentenceAnswer);
        // The watcher is attached once here; takeSet later points it at the current question and
        // stored answer instead of adding another listener.
        vh.sentenceHolder.sentenceTextWatcher = new SentenceTextWatcher(vh, preferences);
        vh.sentenceHolder.answer.addTextChangedListener(vh.sentenceHolder.sentenceTextWatcher);
        
        vRelativeLayout.addView(v);
	}
	
	public void takeSet(ViewHolder vh, Integer position, Question q) {
		vh.sentenceHolder.answer.setText(""); // if no previous state remove the previous state
		vh.sentenceHolder.wrapper.setTag(position);
        vh.sentenceHolder.sentenceTextWatcher.setQuestion(q);
        // The stored answer is keyed by list position here, not by question id as in revise mode.
        vh.sentenceHolder.sentenceTextWatcher.setUserAnswer(getAnswerStatePrefs(position));
	    // Html.fromHtml lets head and tail carry markup, while the blank stays plain underscores.
	    vh.sentenceHolder.sentence.setText(Html.fromHtml(q.getQuestionType().get("head") + BLANK + q.getQuestionType().get("tail")));
	    
	    // Called last, after the watcher holds this question, so the text change it sees belongs
	    // to the current question and not to the one this row showed before.
	    takeRestoreAnswerState(position, vh);
	}
	/** END OF USER TAKE A LESSON */
	
	/** WHERE USER REVISE A LESSON */
	public void reviseInit(View v, ViewHolder vh) {
		// hide <TEXT>VIEW for sentence, since its format is sentence
		// head + <BLANK> + tail
		TextView vTextView = (TextView) v.findViewById(R.id.textQuestion);
		vTextView.setVisibility(View.GONE);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.textNumbering);
		
		RelativeLayout vRelativeLayout = (RelativeLayout) v.findViewById(R.id.questionAnswers);
        vRelativeLayout.setLayoutParams(params);
        
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Revise mode inflates a different layout into its own variable, leaving v as the list
        // item.
        View sentenceView = mInflater.inflate(R.layout.revise_sentence, null);
        vh.sentenceHolder = new SentenceHolder();
        vh.sentenceHolder.answerHolder = new EditTextHolder();
        vh.sentenceHolder.sentenceWrapper = (LinearLayout) sentenceView.findViewById(R.id.sentenceWrapper);
        // A second layout supplies the row with the user's answer text, its EditText and the
        // marking flag.
        View answerView = mInflater.inflate(R.layout.revise_edittext, null);
        vh.sentenceHolder.answerHolder.yourAnswer = (TextView) answerView.findViewById(R.id.yourAnswer);
        vh.sentenceHolder.answerHolder.editText = (EditText) answerView.findViewById(R.id.answerEditText);
        vh.sentenceHolder.answerHolder.imageView = (ImageView) answerView.findViewById(R.id.answerFlagImage);
        
        vh.sentenceHolder.sentence = (TextView) sentenceView.findViewById(R.id.sentence);
        vh.sentenceHolder.answer = (EditText) sentenceView.findViewById(R.id.sentenceAnswer);
        vh.sentenceHolder.sentence.setTag("sentence");
        // add the row showing the user answer and its marking flag
        vh.sentenceHolder.sentenceWrapper.addView(answerView);
        
        vRelativeLayout.addView(sentenceView);
	}
	
	public void reviseSet(ViewHolder vh, Integer position, Question q) {
	    String head = q.getQuestionType().get("head");
	    String tail = q.getQuestionType().get("tail");
	    // The real answer goes into the gap underlined and padded, e.g. head "The cat", answer
	    // "sat", tail "on the mat." gives "The cat <u>sat</u> on the mat."
	    String realAnswer = " <u>" + q.getReal_answer() + "</u> ";
	    vh.sentenceHolder.sentence.setText(Html.fromHtml(head + realAnswer + tail));
	    // Fills the user's answer row and its flag beside the revealed sentence.
	    reviseRestoreRadioButtonState(vh, q);
	}
	
	public void takeRestoreAnswerState(int position, ViewHolder vh){
		// A null from preferences, meaning nothing stored, leaves the field empty, since TextView
		// shows null text as empty.
		vh.sentenceHolder.answer.setText(getAnswerStatePrefs(position));
	}
	
	public void reviseRestoreRadioButtonState(ViewHolder vh, Question q){
        // every scroll, the image should inflate a default picture
        vh.sentenceHolder.answerHolder.imageView.setImageResource(R.drawable.ic_action_blank);
        
        // Revise mode keys both stores by question id.
        String answerState = preferences.answerStatePrefs.getString(q.getId().toString(),null);
        String real_answer = preferences.realAnswerPrefs.getString(q.getId().toString(),null);
        // Shows the stored answer as typed, whether right or wrong.
        vh.sentenceHolder.answerHolder.editText.setText(answerState);
        // if user happens to choose the right answer
        if (answerState!=null && real_answer!=null) {
	        // The comparison is exact and case-sensitive: a stored "Sat" against a real "sat" gets
	        // the delete flag.
	        if (answerState.equals(real_answer)) {
	        	 vh.sentenceHolder.answerHolder.imageView.setImageResource(R.drawable.accept);
	        }else{
	        	vh.sentenceHolder.answerHolder.imageView.setImageResource(R.drawable.delete);
	        }
     	}else{
    		// A missing stored answer or missing real answer is marked the same as a wrong one.
    		vh.sentenceHolder.answerHolder.imageView.setImageResource(R.drawable.delete);
     	}
        
        // Sizes the flag to a square of the size MiscHelper gives for this context, replacing any
        // params from the layout.
        Integer iconSize = MiscHelper.getMarkingIconSize(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
        vh.sentenceHolder.answerHolder.imageView.setLayoutParams(params);
	}
	
	@Override
	public void setAnswers(String answers) {
		// The raw string is kept even when parsing fails; a failed parse only logs, leaving ans as
		// it was.
		this.answers = answers;
		try {
			this.ans = new JSONObject(answers);
		} catch (JSONException e) {
			Log.e("JSONException",e.getMessage());
		}
	}

	@Override
	public String get(String key) {
		// A missing key gives an empty string, never null.
		String toReturn = "";
		try {
			if (this.ans.has(key)) {
				// toString turns non-string JSON values into text, e.g. a number 1 becomes "1".
				toReturn = this.ans.get(key).toString();
			}
		} catch (JSONException e) {
			Log.e("JSONException",e.getMessage());
		}
		return toReturn;
	}

	@Override
	public void setUserAnswer(int i) {
		clicked = i;
	}

	@Override
	public int getUserAnswer() {
		return clicked;
	}
	
	public String getAnswerStatePrefs(Integer i){
		// Null when nothing is stored for this position.
		return preferences.answerStatePrefs.getString(String.valueOf(i), null);
	}
}
