/*
 * Pairs a radio button with the image that shows its revise-mode mark.
 */
package com.fennolor.online.latihtubi.classes.Holder;

import android.widget.ImageView;
import android.widget.RadioButton;

public class RadioHolder {

	public RadioButton radioButton;
	public ImageView imageView;
}
