/*
 * Holds public references to the views of a question with radio options A to D plus four text
 * views; it has no logic, so the code that fills it decides which fields are set.
 */
package com.fennolor.online.latihtubi.classes.Holder;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fennolor.online.latihtubi.listener.OnRadioCheckedChangeListener;

public class OptionalSetHolder {

	public RadioGroup radioGroup;
	public RadioButton buttonA;
	public RadioButton buttonB;
	public RadioButton buttonC;
	public RadioButton buttonD;
	/**
	 * These four text views are separate from the radio buttons' own labels.
	 */
	public TextView tvOptionI;
	public TextView tvOptionII;
	public TextView tvOptionIII;
	public TextView tvOptionIV;
	public OnRadioCheckedChangeListener onRadioCheckedChangeListener;

	/**
	 * The wrapper and radio holder fields follow the same layout as MultipleChoiceHolder's
	 * revise-mode fields.
	 */
	public LinearLayout radioWrapperA;
	public LinearLayout radioWrapperB;
	public LinearLayout radioWrapperC;
	public LinearLayout radioWrapperD;

	public RadioHolder radioHolderA;
	public RadioHolder radioHolderB;
	public RadioHolder radioHolderC;
	public RadioHolder radioHolderD;
}
