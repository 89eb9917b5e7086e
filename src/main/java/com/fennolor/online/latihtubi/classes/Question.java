/*
 * Holds one question's fields, filled through setters, and turns its type code into a type
 * handler. getQuestionType builds that handler on its first call from type, hands it the raw
 * answers string and caches it. The Context is kept only to build the optional-set handler.
 */
package com.fennolor.online.latihtubi.classes;

import android.content.Context;

import com.fennolor.online.latihtubi.classes.QuestionTypes.MultipleChoice;
import com.fennolor.online.latihtubi.classes.QuestionTypes.OptionalSet;
import com.fennolor.online.latihtubi.classes.QuestionTypes.Sentence;
import com.fennolor.online.latihtubi.classes.QuestionTypes.TrueFalse;

public class Question {

	private Context mContext;
	private Integer id;
	private String sign;
	private String passage;
	private String image;
	private String question;
	private String real_answer;
	private String answers;
	private int type;
	private Integer numbering;
	private QuestionTypeInterface questionType;

	public Question(Context context) {
		mContext = context;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * False for both null and "", so an empty string counts as no sign.
	 */
	public boolean hasSign() {
		return sign != null && sign.length() > 0;
	}

	public String getPassage() {
		return passage;
	}

	public void setPassage(String passage) {
		this.passage = passage;
	}

	/**
	 * Same null-or-empty rule as hasSign.
	 */
	public boolean hasPassage() {
		return passage != null && passage.length() > 0;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getReal_answer() {
		return real_answer;
	}

	public void setReal_answer(String real_answer) {
		this.real_answer = real_answer;
	}

	public void setAnswers(String answers) {
		this.answers = answers;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Integer getNumbering() {
		return numbering;
	}

	public void setNumbering(Integer numbering) {
		this.numbering = numbering;
	}

	/**
	 * @return the handler of this question's type, holding its answers
	 */
	public QuestionTypeInterface getQuestionType() {
		// The handler is built once, so setting type or answers afterwards does not change the
		// cached one.
		if (questionType == null) {
			if (type == QuestionType.MULTIPLE_CHOICE) {
				questionType = new MultipleChoice();
			} else if (type == QuestionType.OPTIONAL_SET) {
				questionType = new OptionalSet(mContext);
			} else if (type == QuestionType.TRUE_FALSE) {
				questionType = new TrueFalse();
			} else if (type == QuestionType.SENTENCE) {
				questionType = new Sentence();
			} else {
				// An unknown type code returns null without caching, so every later call checks
				// the type again.
				return null;
			}
			// answers must already be set before the first call, or the handler receives null.
			questionType.setAnswers(answers);
		}
		return questionType;
	}
}
