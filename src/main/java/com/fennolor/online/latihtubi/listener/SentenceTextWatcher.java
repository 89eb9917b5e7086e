/*
 * Watches a fill-in-the-blank text field. After each edit it trims the text, stores it through
 * Preferences, and redraws the sentence as the question's "head" part, the underlined answer, then
 * the "tail" part. setQuestion must be called first; until then edits are ignored. The position
 * key comes from the wrapper view's tag, and setUserAnswer supplies the already stored answer so
 * that an identical value is not written again.
 */
package com.fennolor.online.latihtubi.listener;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.fennolor.online.latihtubi.classes.Holder.ViewHolder;
import com.fennolor.online.latihtubi.classes.Preferences;
import com.fennolor.online.latihtubi.classes.Question;

public class SentenceTextWatcher implements TextWatcher{
	public static String BLANK = " _________ ";
	public Question question;
	private Preferences preferences;
	private ViewHolder holder;
	private Integer position;
	private String head, tail, answer;
	public String userAnswer;
	
	public SentenceTextWatcher(ViewHolder holder, Preferences pref) {
		this.holder = holder;
		this.preferences = pref;
	}

	public void afterTextChanged(Editable s) {
	 	if(question != null){
	 		position = (Integer) holder.sentenceHolder.wrapper.getTag();
		 	
	    	head = question.getQuestionType().get("head");
	    	tail = question.getQuestionType().get("tail");
	    	answer = s.toString().trim();
	    	
	    	saveAnswer();
	    	setText();
	 	}
		
	}
	
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	
	}
	
	public void saveAnswer(){
    	// An empty field saves nothing, so clearing the text keeps the last stored answer. Saving
    	// is also skipped when the text equals userAnswer.
    	if(answer.length() > 0 && !answer.equals(userAnswer) ){
    		preferences.saveAnswerState(position, answer);
    		preferences.saveUserAnswers(question.getId(), answer);
    		preferences.saveShowUserAnswers(question.getId(), answer);
    	}
	}

	public void setText(){
    	// Answers of one or two characters get three extra spaces inside the underline so the line
    	// stays visible. For example, "a" renders as head, then "a" plus spaces underlined, then
    	// tail. An empty answer shows the BLANK placeholder instead.
    	if(answer.length() > 0 && answer.length() < 3){
	    	holder.sentenceHolder.sentence.setText(Html.fromHtml(head+" <u>"+answer+"   </u> "+tail));
    	} else if(answer.length() >= 3){
        	holder.sentenceHolder.sentence.setText(Html.fromHtml(head+" <u>"+answer+"</u> "+tail));
        }else{
        	holder.sentenceHolder.sentence.setText(Html.fromHtml(head+BLANK+tail));
        }
	}
	
	public void setQuestion(Question question){
		this.question = question;
	}
	
	public void setUserAnswer(String answer){
		this.userAnswer = answer;
	}

}
