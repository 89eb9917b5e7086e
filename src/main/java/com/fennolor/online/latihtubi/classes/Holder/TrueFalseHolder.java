/*
 * Holds the views of a true/false question. It has a radio group and its change listener, plus two
 * buttons, two radio holders and two wrappers, matching the four-option holder's field layout.
 */
package com.fennolor.online.latihtubi.classes.Holder;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fennolor.online.latihtubi.listener.OnRadioCheckedChangeListener;

public class TrueFalseHolder {

	public RadioGroup radioGroup;

	public OnRadioCheckedChangeListener onRadioCheckedChangeListener;

	public RadioButton buttonTrue;
	public RadioButton buttonFalse;

	public RadioHolder radioHolderTrue;
	public RadioHolder radioHolderFalse;

	public LinearLayout radioWrapperTrue;
	public LinearLayout radioWrapperFalse;
}
