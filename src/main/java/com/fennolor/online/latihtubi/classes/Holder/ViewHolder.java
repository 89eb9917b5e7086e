/*
 * Holds the shared views of one question row and one nested holder per question type.
 * MultipleChoice only assigns multipleChoiceHolder, so the other nested holders may be null.
 */
package com.fennolor.online.latihtubi.classes.Holder;

import android.webkit.WebView;
import android.widget.TextView;

public class ViewHolder {

	public TextView question;
	public TextView numbering;
	public TextView passage;
	public TextView sign;
	public MultipleChoiceHolder multipleChoiceHolder;
	public SentenceHolder sentenceHolder;
	public OptionalSetHolder optionalSetHolder;
	public TrueFalseHolder trueFalseHolder;
	public WebView webViewPassage;
}
