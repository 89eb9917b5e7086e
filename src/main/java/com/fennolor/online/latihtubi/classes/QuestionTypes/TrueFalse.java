/*
 * Renders a two-option question whose option labels come from the keys "1" and "0", in two modes:
 * taking, where a RadioGroup reports the choice to an OnRadioCheckedChangeListener, and revising,
 * where both options are unclickable and flags mark the user's choice and the right one. takeInit
 * and reviseInit inflate the layouts and fill vh.trueFalseHolder; takeSet and reviseSet reuse that
 * holder for one question and reset its state before restoring. Take mode reads the stored choice
 * as an int view id keyed by list position, while revise mode reads "1" or "0" strings keyed by
 * question id from answerStatePrefs and realAnswerPrefs.
 */
package com.fennolor.online.latihtubi.classes.QuestionTypes;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.classes.Holder.RadioHolder;
import com.fennolor.online.latihtubi.classes.Holder.TrueFalseHolder;
import com.fennolor.online.latihtubi.classes.Holder.ViewHolder;
import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Question;
import com.fennolor.online.latihtubi.classes.QuestionType;
import com.fennolor.online.latihtubi.classes.QuestionTypeInterface;
import com.fennolor.online.latihtubi.helper.MiscHelper;
import com.fennolor.online.latihtubi.listener.OnRadioCheckedChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class TrueFalse extends QuestionType implements QuestionTypeInterface{
	/**
	 * Parsed answers JSON; null until setAnswers succeeds, and get reads from it.
	 */
	public JSONObject ans = null;
	protected Context context;
	protected Preferences preferences;
	/**
	 * Holds the value passed to setUserAnswer; -1 until that is called.
	 */
	public Integer clicked = -1;
	public String answers;
	
	public TrueFalse(){}
	
	public TrueFalse(Context context, Preferences preferences){
		this.context = context;
		this.preferences = preferences;
	}
	
	/** WHERE USER TAKE A LESSON */
	public void takeInit(View v, ViewHolder vh) {
        RelativeLayout vRelativeLayout = (RelativeLayout) v.findViewById(R.id.questionAnswers);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // v now refers to the inflated true/false layout, so the lookups below search it.
        v = mInflater.inflate(R.layout.question_true_false,null);
        vh.trueFalseHolder = new TrueFalseHolder();
        vh.trueFalseHolder.radioGroup = (RadioGroup) v.findViewById(R.id.radioButtonTrueFalse);
        vh.trueFalseHolder.buttonTrue = (RadioButton) v.findViewById(R.id.radioButtonTrue);
        vh.trueFalseHolder.buttonFalse = (RadioButton) v.findViewById(R.id.radioButtonFalse);
        // The tags "1" and "0" match the JSON keys that takeSet reads the labels from.
        vh.trueFalseHolder.buttonTrue.setTag("1");
        vh.trueFalseHolder.buttonFalse.setTag("0");
        // One listener per holder, built with preferences; takeSet swaps its question instead of
        // adding new listeners.
        vh.trueFalseHolder.onRadioCheckedChangeListener = new OnRadioCheckedChangeListener(preferences);
        vh.trueFalseHolder.radioGroup.setOnCheckedChangeListener(vh.trueFalseHolder.onRadioCheckedChangeListener);
        vRelativeLayout.addView(v);
	}

	public void takeSet(ViewHolder vh, int position, Question q) {
		vh.trueFalseHolder.radioGroup.clearCheck(); // reset the state
		vh.trueFalseHolder.radioGroup.setTag(position);

        // The listener learns the question before the stored state is restored below, so a
        // restored check is seen against this question.
        vh.trueFalseHolder.onRadioCheckedChangeListener.setQuestion(q);

        vh.trueFalseHolder.buttonTrue.setText(Html.fromHtml(q.getQuestionType().get("1")));
        vh.trueFalseHolder.buttonFalse.setText(Html.fromHtml(q.getQuestionType().get("0")));
        takeRestoreRadioButtonState(position, vh);
	}
	/** END USER TAKE A LESSON */
	
	/** WHERE USER REVISE A LESSON */
	public void reviseInit(View v, ViewHolder vh) {
		// Revise mode builds its own holder, with two RadioHolders that each pair a button with
		// its flag image.
		vh.trueFalseHolder = new TrueFalseHolder();
		vh.trueFalseHolder.radioHolderTrue = new RadioHolder();
		vh.trueFalseHolder.radioHolderFalse = new RadioHolder();
		RelativeLayout vRelativeLayout = (RelativeLayout) v.findViewById(R.id.questionAnswers);
        LayoutInflater layoutInfalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View trueFalseView = layoutInfalter.inflate(R.layout.revise_true_false, null);
        vh.trueFalseHolder.radioWrapperTrue = (LinearLayout) trueFalseView.findViewById(R.id.radioWrapperTrue);
        vh.trueFalseHolder.radioWrapperFalse = (LinearLayout) trueFalseView.findViewById(R.id.radioWrapperFalse);
        // one row per option, holding the radio button and its flag image
        View trueView = layoutInfalter.inflate(R.layout.revise_radio_button,null);
        vh.trueFalseHolder.radioHolderTrue.imageView = (ImageView) trueView.findViewById(R.id.answerFlagImage);
        vh.trueFalseHolder.radioHolderTrue.radioButton = (RadioButton) trueView.findViewById(R.id.answerButton);
        // The same revise_radio_button layout is inflated twice so each option gets its own button
        // and flag.
        View falseView = layoutInfalter.inflate(R.layout.revise_radio_button,null);
        vh.trueFalseHolder.radioHolderFalse.imageView = (ImageView) falseView.findViewById(R.id.answerFlagImage);
        vh.trueFalseHolder.radioHolderFalse.radioButton = (RadioButton) falseView.findViewById(R.id.answerButton);
        // Same "1" and "0" tags as take mode, matching the stored answer strings compared in
        // reviseRestoreRadioButtonState.
        vh.trueFalseHolder.radioHolderTrue.radioButton.setTag("1");
        vh.trueFalseHolder.radioHolderFalse.radioButton.setTag("0");
        vh.trueFalseHolder.radioWrapperTrue.addView(trueView);
        vh.trueFalseHolder.radioWrapperFalse.addView(falseView);
        vRelativeLayout.addView(trueFalseView);
	}
	
	public void reviseSet(ViewHolder vh, int position, Question q) {
		// reset the checked state
		vh.trueFalseHolder.radioHolderTrue.radioButton.setChecked(false);
        vh.trueFalseHolder.radioHolderFalse.radioButton.setChecked(false);
        // disable radio button, since this is just a revision activity
        vh.trueFalseHolder.radioHolderTrue.radioButton.setClickable(false);
        vh.trueFalseHolder.radioHolderFalse.radioButton.setClickable(false);
        // Labels come from the same "1" and "0" keys as in take mode.
        vh.trueFalseHolder.radioHolderTrue.radioButton.setText(Html.fromHtml(q.getQuestionType().get("1")));
        vh.trueFalseHolder.radioHolderFalse.radioButton.setText(Html.fromHtml(q.getQuestionType().get("0")));
        reviseRestoreRadioButtonState(vh, q);
	}
	
	public void takeRestoreRadioButtonState(int position, ViewHolder vh){
		// Take mode stores the checked button's view id as an int; the default 0 matches neither
		// case, so nothing is checked after clearCheck.
		int answerState = preferences.answerStatePrefs.getInt(String.valueOf(position), 0);
		switch (answerState) {
		case R.id.radioButtonFalse:
			vh.trueFalseHolder.buttonFalse.setChecked(true);
			break;
		case R.id.radioButtonTrue:
			vh.trueFalseHolder.buttonTrue.setChecked(true);
			break;
		default:
			break;
		}
	}
	
	public void reviseRestoreRadioButtonState(ViewHolder vh, Question q){
		 // Set only when the user's choice was right, so the fallback below adds no second flag.
		 Boolean flagDecided = false;
        // every scroll, the image should inflate a default picture
         vh.trueFalseHolder.radioHolderTrue.imageView.setImageResource(R.drawable.ic_action_blank);
         vh.trueFalseHolder.radioHolderFalse.imageView.setImageResource(R.drawable.ic_action_blank);

         String answerState = preferences.answerStatePrefs.getString(q.getId().toString(),null);
         String real_answer = preferences.realAnswerPrefs.getString(q.getId().toString(),null);
         // mark the option the user chose as right or wrong
         if (answerState!=null && real_answer!=null) {
	         // Example: a stored "0" with real answer "1" puts delete on False and checks it,
	         // leaves flagDecided false, and the fallback then puts accept on True.
	         if (answerState.equals("1")) {
	         	if (real_answer.equals("1")) {
	         		vh.trueFalseHolder.radioHolderTrue.imageView.setImageResource(R.drawable.accept);
	         		flagDecided = true;
	         	}else{
	         		vh.trueFalseHolder.radioHolderTrue.imageView.setImageResource(R.drawable.delete);
	         	}
	            vh.trueFalseHolder.radioHolderTrue.radioButton.setChecked(true);
	         }else if(answerState.equals("0")){
	         	if (real_answer.equals("0")) {
	         		vh.trueFalseHolder.radioHolderFalse.imageView.setImageResource(R.drawable.accept);
	         		flagDecided = true;
	         	}else{
	         		vh.trueFalseHolder.radioHolderFalse.imageView.setImageResource(R.drawable.delete);
	         	}
	             vh.trueFalseHolder.radioHolderFalse.radioButton.setChecked(true);
	         }
         }
         // otherwise show which option was the right one
         if (!flagDecided) {
         	// Reads the same key as real_answer; with no stored answer only the right option gets
         	// accept, and with no real answer neither option gets a flag.
         	if ("1".equals(preferences.realAnswerPrefs.getString(q.getId().toString(),null))) {
	    		vh.trueFalseHolder.radioHolderTrue.imageView.setImageResource(R.drawable.accept);
         	}else if("0".equals(preferences.realAnswerPrefs.getString(q.getId().toString(),null))){
         		vh.trueFalseHolder.radioHolderFalse.imageView.setImageResource(R.drawable.accept);
         	}
         }
        
        // One LayoutParams object, sized by MiscHelper, is set on both flag images.
        Integer iconSize = MiscHelper.getMarkingIconSize(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
        vh.trueFalseHolder.radioHolderTrue.imageView.setLayoutParams(params);
        vh.trueFalseHolder.radioHolderFalse.imageView.setLayoutParams(params);
	}
	
	@Override
	public void setAnswers(String answers) {
		// On a parse failure the stack trace is printed and ans keeps its previous value.
		this.answers = answers;
		try {
			this.ans = new JSONObject(answers);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String get(String key) {
		String toReturn = "";
		try {
			// ans must already hold a parsed object; a missing key gives an empty string rather
			// than null.
			if (this.ans.has(key)) {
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
	
}
