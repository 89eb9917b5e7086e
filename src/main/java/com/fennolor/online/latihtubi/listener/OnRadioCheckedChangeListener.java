/*
 * Saves a radio-group choice through Preferences. It stores the checked view id under the group's
 * tag position, and the chosen button's tag text under the question id for both the answer store
 * and the shown-answer store. Until setQuestion supplies a question, every change is ignored.
 */
package com.fennolor.online.latihtubi.listener;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Question;

public class OnRadioCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
	private Question question;
	private Integer position;
	private Preferences preferences;
	
	public OnRadioCheckedChangeListener(Preferences pref) {
		this.preferences = pref;
	}
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
     	if(question != null){
 			position 	= (Integer) group.getTag();
 			
 			// RadioGroup reports -1 when the selection is cleared, so nothing is saved then.
 			if(checkedId >= 0){
         		RadioButton r = (RadioButton) group.findViewById(checkedId);
         		preferences.saveAnswerState(position, checkedId);
           		preferences.saveUserAnswers(question.getId(), r.getTag().toString());
           		
           		preferences.saveShowUserAnswers(question.getId(), r.getTag().toString());
         	}
 		}
	} 
	
	public void setQuestion(Question question){
		this.question = question;
	}

}
