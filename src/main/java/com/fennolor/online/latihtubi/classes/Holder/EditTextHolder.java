/*
 * Bundles an editable field, a text view and an image view as plain public references.
 */
package com.fennolor.online.latihtubi.classes.Holder;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class EditTextHolder {

	public EditText editText;
	public TextView yourAnswer;
	public ImageView imageView;
}
