package com.fennolor.online.latihtubi.classes.QuestionTypes;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.classes.Holder.OptionalSetHolder;
import com.fennolor.online.latihtubi.classes.Holder.RadioHolder;
import com.fennolor.online.latihtubi.classes.Holder.ViewHolder;
import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Question;
import com.fennolor.online.latihtubi.classes.QuestionType;
import com.fennolor.online.latihtubi.classes.QuestionTypeInterface;
import com.fennolor.online.latihtubi.helper.MiscHelper;
import com.fennolor.online.latihtubi.listener.OnRadioCheckedChangeListener;
import com.fennolor.online.latihtubi.orm.OptionalSetModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the question-type contract as well as the view binding, so one class both parses
 * answer data (setAnswers, get) and keeps the user's clicked index.
 */
public class OptionalSet extends QuestionType implements QuestionTypeInterface {

	protected Context context;
	/**
	 * Null when built with the one-argument constructor; takeInit hands it to the radio listener
	 * and both restore methods read it, so those paths need the two-argument constructor.
	 */
	protected Preferences preferences;

	/**
	 * Leaves preferences null, which only the parsing members (setAnswers, get and the user-answer
	 * accessors) can work with.
	 */
	public OptionalSet (Context context) {
		this.context = context;
	}

	public OptionalSet (Context context, Preferences preferences) {
		this.context = context;
		this.preferences = preferences;
	}

    public void takeInit(View rootLayout, ViewHolder holder) {

        final RelativeLayout questionAnswers = (RelativeLayout) rootLayout.findViewById(R.id.questionAnswers);

        final LayoutInflater inflaterOptionalSet = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the addView at the end attaches it to questionAnswers once
        // every view has been looked up.
        View viewOptionalSet = inflaterOptionalSet.inflate(R.layout.question_optional_set, null);

        // A fresh holder per init replaces any earlier one, so takeSet on this ViewHolder must
        // follow a takeInit call.
        holder.optionalSetHolder = new OptionalSetHolder();
        holder.optionalSetHolder.tvOptionI = (TextView) viewOptionalSet.findViewById(R.id.tvOptionI);
        holder.optionalSetHolder.tvOptionII = (TextView) viewOptionalSet.findViewById(R.id.tvOptionII);
        holder.optionalSetHolder.tvOptionIII= (TextView) viewOptionalSet.findViewById(R.id.tvOptionIII);
        holder.optionalSetHolder.tvOptionIV= (TextView) viewOptionalSet.findViewById(R.id.tvOptionIV);
        holder.optionalSetHolder.radioGroup = (RadioGroup) viewOptionalSet.findViewById(R.id.radioButtonMultipleChoice);
        holder.optionalSetHolder.buttonA = (RadioButton) viewOptionalSet.findViewById(R.id.radioButtonA);
        holder.optionalSetHolder.buttonB = (RadioButton) viewOptionalSet.findViewById(R.id.radioButtonB);
        holder.optionalSetHolder.buttonC = (RadioButton) viewOptionalSet.findViewById(R.id.radioButtonC);
        holder.optionalSetHolder.buttonD = (RadioButton) viewOptionalSet.findViewById(R.id.radioButtonD);

        // Each view is tagged with the same key string that takeSet passes to get for its text,
        // tying each view to its option key.
        holder.optionalSetHolder.tvOptionI.setTag("I");
        holder.optionalSetHolder.tvOptionII.setTag("II");
        holder.optionalSetHolder.tvOptionIII.setTag("III");
        holder.optionalSetHolder.tvOptionIV.setTag("IV");
        holder.optionalSetHolder.buttonA.setTag("A");
        holder.optionalSetHolder.buttonB.setTag("B");
        holder.optionalSetHolder.buttonC.setTag("C");
        holder.optionalSetHolder.buttonD.setTag("D");

        // One listener per holder, kept on it so takeSet can give it the current question whenever
        // the row is rebound.
        holder.optionalSetHolder.onRadioCheckedChangeListener = new OnRadioCheckedChangeListener(preferences);
        holder.optionalSetHolder.radioGroup.setOnCheckedChangeListener(holder.optionalSetHolder.onRadioCheckedChangeListener);

        questionAnswers.addView(viewOptionalSet);

    }

	public void takeSet(ViewHolder holder, int position, Question question) {

        // Drops the check left over from whatever question this holder showed before; the group's
        // tag is then set to the new position.
        holder.optionalSetHolder.radioGroup.clearCheck();
        holder.optionalSetHolder.radioGroup.setTag(position);

        holder.optionalSetHolder.onRadioCheckedChangeListener.setQuestion(question);

        // All four buttons are reset to visible because a question bound earlier may have hidden C
        // or D below.
        holder.optionalSetHolder.buttonA.setVisibility(View.VISIBLE);
        holder.optionalSetHolder.buttonB.setVisibility(View.VISIBLE);
        holder.optionalSetHolder.buttonC.setVisibility(View.VISIBLE);
        holder.optionalSetHolder.buttonD.setVisibility(View.VISIBLE);

		// Each label is a fixed prefix joined with the option's HTML rendered as styled text;
		// every prefix is padded to five characters.
		holder.optionalSetHolder.tvOptionI.setText(TextUtils.concat("I.   ", Html.fromHtml(question.getQuestionType().get("I"))));
        holder.optionalSetHolder.tvOptionII.setText(TextUtils.concat("II.  ", Html.fromHtml(question.getQuestionType().get("II"))));
        holder.optionalSetHolder.tvOptionIII.setText(TextUtils.concat("III. ", Html.fromHtml(question.getQuestionType().get("III"))));
        holder.optionalSetHolder.tvOptionIV.setText(TextUtils.concat("IV.  ", Html.fromHtml(question.getQuestionType().get("IV"))));

        holder.optionalSetHolder.buttonA.setText(TextUtils.concat("A. ", Html.fromHtml(question.getQuestionType().get("A"))));
		holder.optionalSetHolder.buttonB.setText(TextUtils.concat("B. ", Html.fromHtml(question.getQuestionType().get("B"))));
		holder.optionalSetHolder.buttonC.setText(TextUtils.concat("C. ", Html.fromHtml(question.getQuestionType().get("C"))));
		holder.optionalSetHolder.buttonD.setText(TextUtils.concat("D. ", Html.fromHtml(question.getQuestionType().get("D"))));

        // Each empty value hides its own button, so a question with only A and B shows two
        // choices; A and B are never hidden here.
        if(question.getQuestionType().get("C").length() == 0) {
            holder.optionalSetHolder.buttonC.setVisibility(View.GONE);
        }
        if(question.getQuestionType().get("D").length() == 0) {
            holder.optionalSetHolder.buttonD.setVisibility(View.GONE);
        }

        // Restoring runs last, after the listener holds the new question, so a check change fired
        // on the group reaches the listener with the current question and position tag.
        takeRestoreRadioButtonState(position, holder);

    }

    public void reviseInit(View rootLayout, ViewHolder holder) {

        // Four RadioHolders, one per choice, each pairing a button with the image used for its
        // marking icon.
        holder.optionalSetHolder = new OptionalSetHolder();
        holder.optionalSetHolder.radioHolderA = new RadioHolder();
        holder.optionalSetHolder.radioHolderB = new RadioHolder();
        holder.optionalSetHolder.radioHolderC = new RadioHolder();
        holder.optionalSetHolder.radioHolderD = new RadioHolder();

        final RelativeLayout questionAnswers = (RelativeLayout) rootLayout.findViewById(R.id.questionAnswers);

        final LayoutInflater inflaterOptionalSet = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewOptionalSet = inflaterOptionalSet.inflate(R.layout.revise_optional_set, null);

        holder.optionalSetHolder.tvOptionI = (TextView) viewOptionalSet.findViewById(R.id.tvOptionI);
        holder.optionalSetHolder.tvOptionII = (TextView) viewOptionalSet.findViewById(R.id.tvOptionII);
        holder.optionalSetHolder.tvOptionIII = (TextView) viewOptionalSet.findViewById(R.id.tvOptionIII);
        holder.optionalSetHolder.tvOptionIV = (TextView) viewOptionalSet.findViewById(R.id.tvOptionIV);

        holder.optionalSetHolder.radioWrapperA = (LinearLayout) viewOptionalSet.findViewById(R.id.radioWrapperA);
        holder.optionalSetHolder.radioWrapperB = (LinearLayout) viewOptionalSet.findViewById(R.id.radioWrapperB);
        holder.optionalSetHolder.radioWrapperC = (LinearLayout) viewOptionalSet.findViewById(R.id.radioWrapperC);
        holder.optionalSetHolder.radioWrapperD = (LinearLayout) viewOptionalSet.findViewById(R.id.radioWrapperD);

        // Each choice inflates its own copy of the radio layout, so the buttons sit in separate
        // wrappers rather than one RadioGroup, and no group keeps them mutually exclusive.
        View viewRadioButtonA = inflaterOptionalSet.inflate(R.layout.revise_radio_button, null);
        holder.optionalSetHolder.radioHolderA.imageView = (ImageView) viewRadioButtonA.findViewById(R.id.answerFlagImage);
        holder.optionalSetHolder.radioHolderA.radioButton = (RadioButton) viewRadioButtonA.findViewById(R.id.answerButton);

        View viewRadioButtonB = inflaterOptionalSet.inflate(R.layout.revise_radio_button, null);
        holder.optionalSetHolder.radioHolderB.imageView = (ImageView) viewRadioButtonB.findViewById(R.id.answerFlagImage);
        holder.optionalSetHolder.radioHolderB.radioButton = (RadioButton) viewRadioButtonB.findViewById(R.id.answerButton);

        View viewRadioButtonC = inflaterOptionalSet.inflate(R.layout.revise_radio_button, null);
        holder.optionalSetHolder.radioHolderC.imageView = (ImageView) viewRadioButtonC.findViewById(R.id.answerFlagImage);
        holder.optionalSetHolder.radioHolderC.radioButton = (RadioButton) viewRadioButtonC.findViewById(R.id.answerButton);

        View viewRadioButtonD = inflaterOptionalSet.inflate(R.layout.revise_radio_button, null);
        holder.optionalSetHolder.radioHolderD.imageView = (ImageView) viewRadioButtonD.findViewById(R.id.answerFlagImage);
        holder.optionalSetHolder.radioHolderD.radioButton = (RadioButton) viewRadioButtonD.findViewById(R.id.answerButton);

        holder.optionalSetHolder.tvOptionI.setTag("I");
        holder.optionalSetHolder.tvOptionII.setTag("II");
        holder.optionalSetHolder.tvOptionIII.setTag("III");
        holder.optionalSetHolder.tvOptionIV.setTag("IV");
        holder.optionalSetHolder.radioHolderA.radioButton.setTag("A");
        holder.optionalSetHolder.radioHolderB.radioButton.setTag("B");
        holder.optionalSetHolder.radioHolderC.radioButton.setTag("C");
        holder.optionalSetHolder.radioHolderD.radioButton.setTag("D");

        // Revise mode only displays the stored pick; the user cannot toggle these buttons.
        holder.optionalSetHolder.radioHolderA.radioButton.setClickable(false);
        holder.optionalSetHolder.radioHolderB.radioButton.setClickable(false);
        holder.optionalSetHolder.radioHolderC.radioButton.setClickable(false);
        holder.optionalSetHolder.radioHolderD.radioButton.setClickable(false);

        holder.optionalSetHolder.radioWrapperA.addView(viewRadioButtonA);
        holder.optionalSetHolder.radioWrapperB.addView(viewRadioButtonB);
        holder.optionalSetHolder.radioWrapperC.addView(viewRadioButtonC);
        holder.optionalSetHolder.radioWrapperD.addView(viewRadioButtonD);

        questionAnswers.addView(viewOptionalSet);

    }

	public void reviseSet(ViewHolder holder, int position, Question question) {

        // With no RadioGroup, nothing unchecks the other buttons, so all four are cleared here
        // before the stored pick is checked again.
        holder.optionalSetHolder.radioHolderA.radioButton.setChecked(false);
        holder.optionalSetHolder.radioHolderB.radioButton.setChecked(false);
        holder.optionalSetHolder.radioHolderC.radioButton.setChecked(false);
        holder.optionalSetHolder.radioHolderD.radioButton.setChecked(false);

        // In this mode the wrappers, not the buttons, are hidden, which also hides the marking
        // image next to a missing C or D.
        holder.optionalSetHolder.radioWrapperA.setVisibility(View.VISIBLE);
        holder.optionalSetHolder.radioWrapperB.setVisibility(View.VISIBLE);
        holder.optionalSetHolder.radioWrapperC.setVisibility(View.VISIBLE);
        holder.optionalSetHolder.radioWrapperD.setVisibility(View.VISIBLE);

        holder.optionalSetHolder.tvOptionI.setText(TextUtils.concat("I.   ", Html.fromHtml(question.getQuestionType().get("I"))));
        holder.optionalSetHolder.tvOptionII.setText(TextUtils.concat("II.  ", Html.fromHtml(question.getQuestionType().get("II"))));
        holder.optionalSetHolder.tvOptionIII.setText(TextUtils.concat("III. ", Html.fromHtml(question.getQuestionType().get("III"))));
        holder.optionalSetHolder.tvOptionIV.setText(TextUtils.concat("IV.  ", Html.fromHtml(question.getQuestionType().get("IV"))));
        holder.optionalSetHolder.radioHolderA.radioButton.setText(TextUtils.concat("A. ", Html.fromHtml(question.getQuestionType().get("A"))));
        holder.optionalSetHolder.radioHolderB.radioButton.setText(TextUtils.concat("B. ", Html.fromHtml(question.getQuestionType().get("B"))));
        holder.optionalSetHolder.radioHolderC.radioButton.setText(TextUtils.concat("C. ", Html.fromHtml(question.getQuestionType().get("C"))));
        holder.optionalSetHolder.radioHolderD.radioButton.setText(TextUtils.concat("D. ", Html.fromHtml(question.getQuestionType().get("D"))));

        if(question.getQuestionType().get("C").length() == 0) {
            holder.optionalSetHolder.radioWrapperC.setVisibility(View.GONE);
        }
        if(question.getQuestionType().get("D").length() == 0) {
            holder.optionalSetHolder.radioWrapperD.setVisibility(View.GONE);
        }

        // Runs after texts and visibility are reset, so the marks land on a row that already shows
        // this question.
        reviseRestoreRadioButtonState(position, holder, question);

    }

    /**
     * Compares the stored value against the resource ids of the buttons, keyed by the list
     * position as a string; the default 0 matches no case because Android resource ids are never
     * 0, so an unanswered position leaves the cleared group unchecked.
     */
    public void takeRestoreRadioButtonState(int position, ViewHolder holder) {

        switch (preferences.answerStatePrefs.getInt(String.valueOf(position), 0)) {
            case R.id.radioButtonA:
                holder.optionalSetHolder.buttonA.setChecked(true);
                break;
            case R.id.radioButtonB:
                holder.optionalSetHolder.buttonB.setChecked(true);
                break;
            case R.id.radioButtonC:
                holder.optionalSetHolder.buttonC.setChecked(true);
                break;
            case R.id.radioButtonD:
                holder.optionalSetHolder.buttonD.setChecked(true);
                break;
        }

    }

    public void reviseRestoreRadioButtonState(int position, ViewHolder holder, Question question) {

        // Set only when the stored pick equals the correct letter; it decides whether the correct
        // choice still needs its own mark below.
        Boolean answerCorrect = false;

        // Every image is reset to blank first because a reused holder may still show icons from
        // another question.
        holder.optionalSetHolder.radioHolderA.imageView.setImageResource(R.drawable.ic_action_blank);
        holder.optionalSetHolder.radioHolderB.imageView.setImageResource(R.drawable.ic_action_blank);
        holder.optionalSetHolder.radioHolderC.imageView.setImageResource(R.drawable.ic_action_blank);
        holder.optionalSetHolder.radioHolderD.imageView.setImageResource(R.drawable.ic_action_blank);

        // Unlike take mode, both values are letters keyed by the question id, so the review does
        // not depend on list position.
        String answerState = preferences.answerStatePrefs.getString(question.getId().toString(), null);
        String realAnswer = preferences.realAnswerPrefs.getString(question.getId().toString(), null);

        // Both values must be present to judge the pick; a stored letter outside A to D matches no
        // branch and leaves every button unchecked.
        if(answerState != null && realAnswer != null) {
            // Example: answerState B with realAnswer D gives B a delete icon and a check and
            // leaves answerCorrect false, so the block below puts the accept icon on D; with both
            // D, D gets accept and the block below is skipped.
            if (answerState.equals("A")) {
                if (realAnswer.equals("A")) {
                    holder.optionalSetHolder.radioHolderA.imageView.setImageResource(R.drawable.accept);
                    answerCorrect = true;
                } else {
                    holder.optionalSetHolder.radioHolderA.imageView.setImageResource(R.drawable.delete);
                }
                holder.optionalSetHolder.radioHolderA.radioButton.setChecked(true);
            } else if (answerState.equals("B")) {
                if (realAnswer.equals("B")) {
                    holder.optionalSetHolder.radioHolderB.imageView.setImageResource(R.drawable.accept);
                    answerCorrect = true;
                } else {
                    holder.optionalSetHolder.radioHolderB.imageView.setImageResource(R.drawable.delete);
                }
                holder.optionalSetHolder.radioHolderB.radioButton.setChecked(true);
            } else if (answerState.equals("C")) {
                if (realAnswer.equals("C")) {
                    holder.optionalSetHolder.radioHolderC.imageView.setImageResource(R.drawable.accept);
                    answerCorrect = true;
                } else {
                    holder.optionalSetHolder.radioHolderC.imageView.setImageResource(R.drawable.delete);
                }
                holder.optionalSetHolder.radioHolderC.radioButton.setChecked(true);
            } else if (answerState.equals("D")) {
                if (realAnswer.equals("D")) {
                    holder.optionalSetHolder.radioHolderD.imageView.setImageResource(R.drawable.accept);
                    answerCorrect = true;
                } else {
                    holder.optionalSetHolder.radioHolderD.imageView.setImageResource(R.drawable.delete);
                }
                holder.optionalSetHolder.radioHolderD.radioButton.setChecked(true);
            }
        }

        // Mark the correct answer when the user did not pick it
        if(!answerCorrect && realAnswer != null) {
            // Reads the same key again as realAnswer; when no pick is stored (answerState null)
            // this is the only marking, so the correct letter still gets its accept icon.
            if (preferences.realAnswerPrefs.getString(question.getId().toString(), null).equals("A")) {
                holder.optionalSetHolder.radioHolderA.imageView.setImageResource(R.drawable.accept);
            } else if (preferences.realAnswerPrefs.getString(question.getId().toString(), null).equals("B")) {
                holder.optionalSetHolder.radioHolderB.imageView.setImageResource(R.drawable.accept);
            } else if (preferences.realAnswerPrefs.getString(question.getId().toString(), null).equals("C")) {
                holder.optionalSetHolder.radioHolderC.imageView.setImageResource(R.drawable.accept);
            } else if (preferences.realAnswerPrefs.getString(question.getId().toString(), null).equals("D")) {
                holder.optionalSetHolder.radioHolderD.imageView.setImageResource(R.drawable.accept);
            }
        }

        // One square LayoutParams object sized by the helper goes to all four images, so every
        // marking icon gets the same width and height.
        Integer imageSize = MiscHelper.getMarkingIconSize(context);
        final RelativeLayout.LayoutParams paramsAnswerBtn = new RelativeLayout.LayoutParams(imageSize, imageSize);
        holder.optionalSetHolder.radioHolderA.imageView.setLayoutParams(paramsAnswerBtn);
        holder.optionalSetHolder.radioHolderB.imageView.setLayoutParams(paramsAnswerBtn);
        holder.optionalSetHolder.radioHolderC.imageView.setLayoutParams(paramsAnswerBtn);
        holder.optionalSetHolder.radioHolderD.imageView.setLayoutParams(paramsAnswerBtn);

    }

	/**
	 * Raw answer string from the last setAnswers call.
	 */
	public String answers;
	/**
	 * Whole parsed answer object; ans and optionalSets are both derived from it.
	 */
	public JSONObject sets = null;
	/**
	 * JSON of the optional set loaded from the database through optional_set_id; get checks it
	 * first.
	 */
	public JSONObject ans = null;
	/**
	 * Parsed options object; get falls back to it when ans lacks a key.
	 */
	public JSONObject optionalSets = null;
	/**
	 * Index stored by setUserAnswer; -1 until that method is called.
	 */
	public Integer clicked = -1;

	@Override
	public void setAnswers(String answers) {

        this.answers = answers;

		// Three separate try blocks, so a JSON error in one step is logged and the later steps
		// still run.
		try {
			this.sets = new JSONObject(answers);
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

		try {
			if(this.sets.has("optional_set_id")) {
				// The id is read through its string form, so a JSON number and a numeric string
				// both yield the int.
				int optionalSetId = Integer.valueOf(this.sets.get("optional_set_id").toString());
                OptionalSetModel optionalSetModel = new OptionalSetModel(context);
                // Fully qualified because this class shares the simple name OptionalSet with the
                // stored-set type.
                com.fennolor.online.latihtubi.classes.OptionalSet optionalSet = optionalSetModel.retrieveOptionalSet(optionalSetId);
				// The stored set's text is itself JSON and is parsed to become ans.
				this.ans = new JSONObject(optionalSet.getOptional_set());
			}
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

		try {
			if(this.sets.has("options")) {
				// Calling toString and then parsing again turns the value into a JSONObject
				// whether it was stored as a nested object or as a JSON string.
				this.optionalSets = new JSONObject(this.sets.get("options").toString());
			}
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

	}

	@Override
	public String get(String key) {

		// Stays empty when neither object has the key; an empty value is what the set methods test
		// to hide choice C or D.
		String result = "";

		try {
			if(this.ans.has(key)) {
				result = this.ans.get(key).toString();
			} else if(this.optionalSets.has(key)) {
				result = this.optionalSets.get(key).toString();
			}
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

		return result;

	}

	@Override
	public void setUserAnswer(int clicked) {
		// Stored without any range check; getUserAnswer returns it unchanged.
		this.clicked = clicked;
	}

	@Override
	public int getUserAnswer() {
		return this.clicked;
	}

}
