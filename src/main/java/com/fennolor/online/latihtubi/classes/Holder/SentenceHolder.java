/*
 * Holds the views of one sentence question: two layouts, the sentence text, the answer field with
 * its text watcher, and a nested answer holder.
 */
package com.fennolor.online.latihtubi.classes.Holder;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennolor.online.latihtubi.listener.SentenceTextWatcher;

public class SentenceHolder {

	public RelativeLayout wrapper;
	public LinearLayout sentenceWrapper;
	public TextView sentence;
	public EditText answer;
	public SentenceTextWatcher sentenceTextWatcher;
	public EditTextHolder answerHolder;
}
