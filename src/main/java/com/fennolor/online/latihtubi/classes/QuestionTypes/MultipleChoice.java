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
import com.fennolor.online.latihtubi.classes.Holder.MultipleChoiceHolder;
import com.fennolor.online.latihtubi.classes.Holder.RadioHolder;
import com.fennolor.online.latihtubi.classes.Holder.ViewHolder;
import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Question;
import com.fennolor.online.latihtubi.classes.QuestionType;
import com.fennolor.online.latihtubi.classes.QuestionTypeInterface;
import com.fennolor.online.latihtubi.helper.MiscHelper;
import com.fennolor.online.latihtubi.listener.OnRadioCheckedChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows up to four lettered options, A to D. Take mode restores the checked radio id stored per
 * list position. Revise mode compares letters stored per question id.
 */
public class MultipleChoice extends QuestionType implements QuestionTypeInterface {

	/**
	 * These letters serve as button tags, JSON keys and stored answer values at once, so changing
	 * one breaks all three matches.
	 */
	private static final String A = "A";
	private static final String B = "B";
	private static final String C = "C";
	private static final String D = "D";

	/**
	 * Null until setAnswers parses valid JSON; get() dereferences it without a check.
	 */
	public JSONObject ans = null;
	public String answers;
	/**
	 * -1 until setUserAnswer is called.
	 */
	public Integer clicked = -1;
	protected Context context;
	protected Preferences preferences;

	/**
	 * Leaves context and preferences null, and every init, set and restore method here
	 * dereferences one of them.
	 */
	public MultipleChoice() {

	}

	public MultipleChoice(Context context, Preferences preferences) {

		super();

		this.context = context;
		this.preferences = preferences;
	}

	/**
	 * Initialize question type (take test)
	 *
	 * @param view
	 * @param viewHolder
	 * @param question
	 */
	public void takeInit(View view, ViewHolder viewHolder, Question question) {

		// Get views
		RelativeLayout answersWrapper = (RelativeLayout) view.findViewById(R.id.questionAnswers);

		// Create inflater
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		// Check if question available
		if (question.getQuestion().length() == 0) {

			// Hide question
			TextView textQuestion = (TextView) view.findViewById(R.id.textQuestion);
			// With no question text, the answers are attached to the right of the number so they
			// fill the space the hidden question leaves.
			textQuestion.setVisibility(View.GONE);

			// Change layout params
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.textNumbering);
			answersWrapper.setLayoutParams(layoutParams);
		}

		// Bind answer layout to wrapper
		View answersView = layoutInflater.inflate(R.layout.question_multiple_choice, null);
		viewHolder.multipleChoiceHolder = new MultipleChoiceHolder();
		viewHolder.multipleChoiceHolder.radioGroup = (RadioGroup) answersView.findViewById(R.id.radioButtonMultipleChoice);

		// Create views
		viewHolder.multipleChoiceHolder.buttonA = (RadioButton) answersView.findViewById(R.id.radioButtonA);
		viewHolder.multipleChoiceHolder.buttonB = (RadioButton) answersView.findViewById(R.id.radioButtonB);
		viewHolder.multipleChoiceHolder.buttonC = (RadioButton) answersView.findViewById(R.id.radioButtonC);
		viewHolder.multipleChoiceHolder.buttonD = (RadioButton) answersView.findViewById(R.id.radioButtonD);

		// Set tag to each button widget
		viewHolder.multipleChoiceHolder.buttonA.setTag(A);
		viewHolder.multipleChoiceHolder.buttonB.setTag(B);
		viewHolder.multipleChoiceHolder.buttonC.setTag(C);
		viewHolder.multipleChoiceHolder.buttonD.setTag(D);

		// Set checked listener to view
		viewHolder.multipleChoiceHolder.onRadioCheckedChangeListener = new OnRadioCheckedChangeListener(
				preferences);
		viewHolder.multipleChoiceHolder.radioGroup.setOnCheckedChangeListener(viewHolder.multipleChoiceHolder.onRadioCheckedChangeListener);

		// Bind it
		answersWrapper.addView(answersView);
	}

	/**
	 * Setting question type (take test)
	 *
	 * @param viewHolder
	 * @param position
	 * @param question
	 */
	public void takeSet(ViewHolder viewHolder, int position, Question question) {

		// Clear radio button
		viewHolder.multipleChoiceHolder.radioGroup.clearCheck();
		viewHolder.multipleChoiceHolder.radioGroup.setTag(position);
		viewHolder.multipleChoiceHolder.onRadioCheckedChangeListener.setQuestion(question);

		// Make it visible
		viewHolder.multipleChoiceHolder.buttonA.setVisibility(View.VISIBLE);
		viewHolder.multipleChoiceHolder.buttonB.setVisibility(View.VISIBLE);
		viewHolder.multipleChoiceHolder.buttonC.setVisibility(View.VISIBLE);
		viewHolder.multipleChoiceHolder.buttonD.setVisibility(View.VISIBLE);

		// Set answer to each radio button
		viewHolder.multipleChoiceHolder.buttonA.setText(TextUtils.concat(A + ". ", Html.fromHtml(question.getQuestionType().get(A))));
		viewHolder.multipleChoiceHolder.buttonB.setText(TextUtils.concat(B + ". ", Html.fromHtml(question.getQuestionType().get(B))));
		viewHolder.multipleChoiceHolder.buttonC.setText(TextUtils.concat(C + ". ", Html.fromHtml(question.getQuestionType().get(C))));
		viewHolder.multipleChoiceHolder.buttonD.setText(TextUtils.concat(D + ". ", Html.fromHtml(question.getQuestionType().get(D))));

		// if button C is empty, hide it
		if (question.getQuestionType().get(C).length() == 0) {
			viewHolder.multipleChoiceHolder.buttonC.setVisibility(View.GONE);
		}

		// if button D is empty, hide it
		if (question.getQuestionType().get(D).length() == 0) {
			viewHolder.multipleChoiceHolder.buttonD.setVisibility(View.GONE);
		}

		/**
		 * Method for restoring radio button selection
		 */
		takeRestoreRadioButtonState(position, viewHolder);
	}

	/**
	 * Initialize question type (revise test)
	 *
	 * @param view
	 * @param viewHolder
	 * @param question
	 */
	public void reviseInit(View view, ViewHolder viewHolder, Question question) {

		// Get views
		RelativeLayout answersWrapper = (RelativeLayout) view.findViewById(R.id.questionAnswers);

		// Create inflater
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

		// Check if question available
		if (question.getQuestion().length() == 0) {

			// Hide question
			TextView textQuestion = (TextView) view.findViewById(R.id.textQuestion);
			textQuestion.setVisibility(View.GONE);

			// Change layout params
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.textNumbering);
			answersWrapper.setLayoutParams(layoutParams);
		}

		/**
		 * Create radio button holder for each button
		 */
		viewHolder.multipleChoiceHolder = new MultipleChoiceHolder();
		viewHolder.multipleChoiceHolder.radioHolderA = new RadioHolder();
		viewHolder.multipleChoiceHolder.radioHolderB = new RadioHolder();
		viewHolder.multipleChoiceHolder.radioHolderC = new RadioHolder();
		viewHolder.multipleChoiceHolder.radioHolderD = new RadioHolder();

		// Bind answer layout to wrapper
		View answersView = layoutInflater.inflate(R.layout.revise_multiple_choice, null);
		viewHolder.multipleChoiceHolder.radioWrapperA = (LinearLayout) answersView.findViewById(R.id.radioWrapperA);
		viewHolder.multipleChoiceHolder.radioWrapperB = (LinearLayout) answersView.findViewById(R.id.radioWrapperB);
		viewHolder.multipleChoiceHolder.radioWrapperC = (LinearLayout) answersView.findViewById(R.id.radioWrapperC);
		viewHolder.multipleChoiceHolder.radioWrapperD = (LinearLayout) answersView.findViewById(R.id.radioWrapperD);

		/**
		 * Inflate view for flag button
		 */
		View answerA = layoutInflater.inflate(R.layout.revise_radio_button, null);
		viewHolder.multipleChoiceHolder.radioHolderA.imageView = (ImageView) answerA.findViewById(R.id.answerFlagImage);
		viewHolder.multipleChoiceHolder.radioHolderA.radioButton = (RadioButton) answerA.findViewById(R.id.answerButton);
		View answerB = layoutInflater.inflate(R.layout.revise_radio_button, null);
		viewHolder.multipleChoiceHolder.radioHolderB.imageView = (ImageView) answerB.findViewById(R.id.answerFlagImage);
		viewHolder.multipleChoiceHolder.radioHolderB.radioButton = (RadioButton) answerB.findViewById(R.id.answerButton);
		View answerC = layoutInflater.inflate(R.layout.revise_radio_button, null);
		viewHolder.multipleChoiceHolder.radioHolderC.imageView = (ImageView) answerC.findViewById(R.id.answerFlagImage);
		viewHolder.multipleChoiceHolder.radioHolderC.radioButton = (RadioButton) answerC.findViewById(R.id.answerButton);
		View answerD = layoutInflater.inflate(R.layout.revise_radio_button, null);
		viewHolder.multipleChoiceHolder.radioHolderD.imageView = (ImageView) answerD.findViewById(R.id.answerFlagImage);
		viewHolder.multipleChoiceHolder.radioHolderD.radioButton = (RadioButton) answerD.findViewById(R.id.answerButton);

		/**
		 * Set tag to each radio button
		 */
		viewHolder.multipleChoiceHolder.radioHolderA.radioButton.setTag(A);
		viewHolder.multipleChoiceHolder.radioHolderB.radioButton.setTag(B);
		viewHolder.multipleChoiceHolder.radioHolderC.radioButton.setTag(C);
		viewHolder.multipleChoiceHolder.radioHolderD.radioButton.setTag(D);

		/**
		 * Set clickable property to false
		 */
		viewHolder.multipleChoiceHolder.radioHolderA.radioButton.setClickable(false);
		viewHolder.multipleChoiceHolder.radioHolderB.radioButton.setClickable(false);
		viewHolder.multipleChoiceHolder.radioHolderC.radioButton.setClickable(false);
		viewHolder.multipleChoiceHolder.radioHolderD.radioButton.setClickable(false);

		/**
		 * Set text size for each button
		 */
		viewHolder.multipleChoiceHolder.radioHolderA.radioButton.setTextSize(18);
		viewHolder.multipleChoiceHolder.radioHolderB.radioButton.setTextSize(18);
		viewHolder.multipleChoiceHolder.radioHolderC.radioButton.setTextSize(18);
		viewHolder.multipleChoiceHolder.radioHolderD.radioButton.setTextSize(18);

		// Add view to each answer
		viewHolder.multipleChoiceHolder.radioWrapperA.addView(answerA);
		viewHolder.multipleChoiceHolder.radioWrapperB.addView(answerB);
		viewHolder.multipleChoiceHolder.radioWrapperC.addView(answerC);
		viewHolder.multipleChoiceHolder.radioWrapperD.addView(answerD);

		// Bind it to wrapper
		answersWrapper.addView(answersView);
	}

	/**
	 * Setting question type (revise test)
	 *
	 * @param viewHolder
	 * @param position
	 * @param question
	 */
	public void reviseSet(ViewHolder viewHolder, int position, Question question) {

		// Uncheck each button
		viewHolder.multipleChoiceHolder.radioHolderA.radioButton.setChecked(false);
		viewHolder.multipleChoiceHolder.radioHolderB.radioButton.setChecked(false);
		viewHolder.multipleChoiceHolder.radioHolderC.radioButton.setChecked(false);
		viewHolder.multipleChoiceHolder.radioHolderD.radioButton.setChecked(false);

		// Make it visible
		viewHolder.multipleChoiceHolder.radioWrapperA.setVisibility(View.VISIBLE);
		viewHolder.multipleChoiceHolder.radioWrapperB.setVisibility(View.VISIBLE);
		viewHolder.multipleChoiceHolder.radioWrapperC.setVisibility(View.VISIBLE);
		viewHolder.multipleChoiceHolder.radioWrapperD.setVisibility(View.VISIBLE);

		// Set answer to each radio button
		viewHolder.multipleChoiceHolder.radioHolderA.radioButton.setText(TextUtils.concat(A + ". ", Html.fromHtml(question.getQuestionType().get(A))));
		viewHolder.multipleChoiceHolder.radioHolderB.radioButton.setText(TextUtils.concat(B + ". ", Html.fromHtml(question.getQuestionType().get(B))));
		viewHolder.multipleChoiceHolder.radioHolderC.radioButton.setText(TextUtils.concat(C + ". ", Html.fromHtml(question.getQuestionType().get(C))));
		viewHolder.multipleChoiceHolder.radioHolderD.radioButton.setText(TextUtils.concat(D + ". ", Html.fromHtml(question.getQuestionType().get(D))));

		// if button C is empty, hide it
		if (question.getQuestionType().get(C).length() == 0) {
			viewHolder.multipleChoiceHolder.radioWrapperC.setVisibility(View.GONE);
		}

		// if button D is empty, hide it
		if (question.getQuestionType().get(D).length() == 0) {
			viewHolder.multipleChoiceHolder.radioWrapperD.setVisibility(View.GONE);
		}

		/**
		 * Restore state for each buttons
		 */
		reviseRestoreRadioButtonState(position, viewHolder, question);
	}

	/**
	 * Restore the selected answer for question (take test)
	 *
	 * @param position
	 * @param viewHolder
	 */
	public void takeRestoreRadioButtonState(int position, ViewHolder viewHolder) {

		// Get answer state
		int answerState = preferences.answerStatePrefs.getInt(String.valueOf(position), 0);

		// Check answer state
		switch (answerState) {

			case R.id.radioButtonA:
				viewHolder.multipleChoiceHolder.buttonA.setChecked(true);
				break;
			case R.id.radioButtonB:
				viewHolder.multipleChoiceHolder.buttonB.setChecked(true);
				break;
			case R.id.radioButtonC:
				viewHolder.multipleChoiceHolder.buttonC.setChecked(true);
				break;
			case R.id.radioButtonD:
				viewHolder.multipleChoiceHolder.buttonD.setChecked(true);
				break;
		}
	}

	/**
	 * Set answer for each question (revise test)
	 *
	 * @param position
	 * @param viewHolder
	 * @param question
	 */
	public void reviseRestoreRadioButtonState(int position, ViewHolder viewHolder, Question question) {

		// Becomes true only when the stored letter equals the real answer; otherwise the real
		// answer is marked further below.
		boolean isCorrect = false;

		/**
		 * Set first state for each image view
		 */
		viewHolder.multipleChoiceHolder.radioHolderA.imageView.setImageResource(R.drawable.ic_action_blank);
		viewHolder.multipleChoiceHolder.radioHolderB.imageView.setImageResource(R.drawable.ic_action_blank);
		viewHolder.multipleChoiceHolder.radioHolderC.imageView.setImageResource(R.drawable.ic_action_blank);
		viewHolder.multipleChoiceHolder.radioHolderD.imageView.setImageResource(R.drawable.ic_action_blank);

		/**
		 * Get states for each button
		 */
		String answerState = preferences.answerStatePrefs.getString(question.getId().toString(), null);
		String realAnswer = preferences.realAnswerPrefs.getString(question.getId().toString(), null);

		// Check answer state
		if (answerState != null && realAnswer != null) {

			// If user select A
			if (answerState.equals(A)) {

				// Check if it is correct answer
				if (realAnswer.equals(A)) {

					// Make answer true
					viewHolder.multipleChoiceHolder.radioHolderA.imageView.setImageResource(R.drawable.accept);
					isCorrect = true;

				} else {

					// Make answer wrong
					viewHolder.multipleChoiceHolder.radioHolderA.imageView.setImageResource(R.drawable.delete);
				}

				// Check for radio button
				viewHolder.multipleChoiceHolder.radioHolderA.radioButton.setChecked(true);
			}
			// User select B
			else if (answerState.equals(B)) {

				// Check if it is correct answer
				if (realAnswer.equals(B)) {

					// Make answer true
					viewHolder.multipleChoiceHolder.radioHolderB.imageView.setImageResource(R.drawable.accept);
					isCorrect = true;
				} else {

					// Make answer wrong
					viewHolder.multipleChoiceHolder.radioHolderB.imageView.setImageResource(R.drawable.delete);

				}

				// Check for radio button
				viewHolder.multipleChoiceHolder.radioHolderB.radioButton.setChecked(true);
			}
			// User select C
			else if (answerState.equals(C)) {

				// Check if it is correct answer
				if (realAnswer.equals(C)) {

					// Make answer true
					viewHolder.multipleChoiceHolder.radioHolderC.imageView.setImageResource(R.drawable.accept);
					isCorrect = true;

				} else {

					// Make answer wrong
					viewHolder.multipleChoiceHolder.radioHolderC.imageView.setImageResource(R.drawable.delete);
				}

				// Check for radio button
				viewHolder.multipleChoiceHolder.radioHolderC.radioButton.setChecked(true);
			}
			//User select D
			else if (answerState.equals(D)) {

				// Check if it is correct answer
				if (realAnswer.equals(D)) {

					// Make answer true
					viewHolder.multipleChoiceHolder.radioHolderD.imageView.setImageResource(R.drawable.accept);
					isCorrect = true;
				} else {

					// Make answer wrong
					viewHolder.multipleChoiceHolder.radioHolderD.imageView.setImageResource(R.drawable.delete);

				}

				// Check for radio button
				viewHolder.multipleChoiceHolder.radioHolderD.radioButton.setChecked(true);
			}
		}

		/**
		 * If user answer is wrong
		 */
		if (!isCorrect && realAnswer != null) {

			/**
			 * Highlight correct answer
			 */
			if (preferences.realAnswerPrefs.getString(question.getId().toString(), null).equals(A)) {
				viewHolder.multipleChoiceHolder.radioHolderA.imageView.setImageResource(R.drawable.accept);
			} else if (preferences.realAnswerPrefs.getString(question.getId().toString(), null).equals(B)) {
				viewHolder.multipleChoiceHolder.radioHolderB.imageView.setImageResource(R.drawable.accept);
			} else if (preferences.realAnswerPrefs.getString(question.getId().toString(), null).equals(C)) {
				viewHolder.multipleChoiceHolder.radioHolderC.imageView.setImageResource(R.drawable.accept);
			} else if (preferences.realAnswerPrefs.getString(question.getId().toString(), null).equals(D)) {
				viewHolder.multipleChoiceHolder.radioHolderD.imageView.setImageResource(R.drawable.accept);
			}
		}

		// Get marking icon size
		Integer iconSize = MiscHelper.getMarkingIconSize(context);

		/**
		 * Set marking icon width and height
		 */
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
		viewHolder.multipleChoiceHolder.radioHolderA.imageView.setLayoutParams(layoutParams);
		viewHolder.multipleChoiceHolder.radioHolderB.imageView.setLayoutParams(layoutParams);
		viewHolder.multipleChoiceHolder.radioHolderC.imageView.setLayoutParams(layoutParams);
		viewHolder.multipleChoiceHolder.radioHolderD.imageView.setLayoutParams(layoutParams);
	}

	/**
	 * On invalid JSON the raw string is still kept in answers, but ans keeps its previous value,
	 * which is null on the first call.
	 */
	@Override
	public void setAnswers(String answers) {

		/**
		 * Set answers
		 */
		this.answers = answers;

		// Try to convert to JSON object
		try {

			ans = new JSONObject(answers); // convert to JSON object

		} catch (JSONException e) {
			e.printStackTrace(); // print error
		}
	}

	/**
	 * Returns an empty string when the letter is absent, so the length checks in takeSet and
	 * reviseSet hide that option.
	 */
	@Override
	public String get(String answer) {

		String res = "";

		try {

			// If answer exist
			if (ans.has(answer)) {
				// A JSON null value comes back as the text "null", not as an empty string, so such
				// an option is shown, e.g. {"C": null} yields "C. null".
				res = ans.get(answer).toString();
			}
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}

		return res;
	}

	/**
	 * Stores the value exactly as given; -1 means no answer has been set yet.
	 */
	@Override
	public void setUserAnswer(int valueClicked) {
		clicked = valueClicked;
	}

	@Override
	public int getUserAnswer() {
		return clicked;
	}
}
