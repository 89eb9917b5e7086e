package com.fennolor.online.latihtubi.classes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one quiz attempt. Fields are public and can also be reached through the getters and
 * setters below.
 */
public class Result {
	
	public Integer id;
	public int user_id;
	public int quiz_id;
	public String time_begin;
	public String time_finish;
	public String time_saved;
	public int time_taken;
	public String time_taken_string;
	public String answers;
	public int correct;
	public int total_answered;
	public int total_question;
	public String quiz_title;
	public String quiz_subject;
	public String quiz_topic;
	public String level;
	public Float mark;

	public Result() {
		
	}
	public Result(Integer id) {
		super();
		this.id = id;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		// id stays null after the no-arg constructor, and returning it as int unboxes it, so id
		// must be set before this is called.
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the user_id
	 */
	public int getUser_id() {
		return user_id;
	}
	/**
	 * @param user_id the user_id to set
	 */
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	/**
	 * @return the quiz_id
	 */
	public int getQuiz_id() {
		return quiz_id;
	}
	/**
	 * @param quiz_id the quiz_id to set
	 */
	public void setQuiz_id(int quiz_id) {
		this.quiz_id = quiz_id;
	}
	/**
	 * @return the time_begin
	 */
	public String getTime_begin() {
		return time_begin;
	}
	/**
	 * @param time_begin the time_begin to set
	 */
	public void setTime_begin(String time_begin) {
		this.time_begin = time_begin;
	}
	/**
	 * @return the time_finish
	 */
	public String getTime_finish() {
		return time_finish;
	}
	/**
	 * @param time_finish the time_finish to set
	 */
	public void setTime_finish(String time_finish) {
		this.time_finish = time_finish;
	}
	
	/**
	 * @return the time_saved
	 */
	public String getTime_save() {
		return time_saved;
	}
	/**
	 * @param time_saved the time_saved to set
	 */
	public void setTime_saved(String time_saved) {
		this.time_saved = time_saved;
	}
	/**
	 * @return the time_taken
	 */
	public int getTime_taken() {
		return time_taken;
	}
	/**
	 * @param time_taken the time_taken to set
	 */
	public void setTime_taken(int time_taken) {
		this.time_taken = time_taken;
	}
	/**
	 * @return the time_taken_string
	 */
	public String getTime_taken_string() {
		return time_taken_string;
	}
	/**
	 * @param time_taken_string the time_taken_string to set
	 */
	public void setTime_taken_string(String time_taken_string) {
		this.time_taken_string = time_taken_string;
	}
	/**
	 * @return the answers
	 */
	public String getAnswers() {
		return answers;
	}
	/**
	 * @param answers the answers to set
	 */
	public void setAnswers(String answers) {
		this.answers = answers;
	}
	
	/**
	 * @return JSONObject of answer contains student answer for current Result
	 */
	public JSONObject getAnswersObject() {
		// Returns null when answers is not valid JSON or has no "nameValuePairs" key. answers
		// itself must not be null, because it is trimmed first.
		JSONObject jsonObj = null;

		try {
			JSONObject jObject = new JSONObject(getAnswers().trim());
			// The answer map sits under "nameValuePairs". Re-parsing its string form gives a
			// JSONObject whether the value is stored as an object or as a JSON string.
			String json = jObject.get("nameValuePairs").toString();
			jsonObj = new JSONObject(json);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObj;
	}
	
	/**
	 * @return the correct
	 */
	public int getCorrect() {
		return correct;
	}
	/**
	 * @param correct the correct to set
	 */
	public void setCorrect(int correct) {
		this.correct = correct;
	}
	/**
	 * @return the total_answered
	 */
	public int getTotal_answered() {
		return total_answered;
	}
	/**
	 * @param total_answered the total_answered to set
	 */
	public void setTotal_answered(int total_answered) {
		this.total_answered = total_answered;
	}
	/**
	 * @return the total_question
	 */
	public int getTotal_question() {
		return total_question;
	}
	/**
	 * @param total_question the total_question to set
	 */
	public void setTotal_question(int total_question) {
		this.total_question = total_question;
	}
	/**
	 * @return the quiz_title
	 */
	public String getQuiz_title() {
		return quiz_title;
	}
	/**
	 * @param quiz_title the quiz_title to set
	 */
	public void setQuiz_title(String quiz_title) {
		this.quiz_title = quiz_title;
	}
	/**
	 * @return the quiz_subject
	 */
	public String getQuiz_subject() {
		return quiz_subject;
	}
	/**
	 * @param quiz_subject the quiz_subject to set
	 */
	public void setQuiz_subject(String quiz_subject) {
		this.quiz_subject = quiz_subject;
	}
	/**
	 * @return the quiz_topic
	 */
	public String getQuiz_topic() {
		return quiz_topic;
	}
	/**
	 * @param quiz_topic the quiz_topic to set
	 */
	public void setQuiz_topic(String quiz_topic) {
		this.quiz_topic = quiz_topic;
	}
	/**
	 * @return the level
	 */
	public String getLevel() {
		return level;
	}
	/**
	 * @param level the level to set
	 */
	public void setLevel(String level) {
		this.level = level;
	}
	
	/**
	 * @return the mark
	 */
	public Float getMark() {
		// Computed from correct and total_question on every call. Float.valueOf forces float
		// division, so 7 of 10 gives 70.0 rather than 0.
		return (Float.valueOf(getCorrect())/getTotal_question())*100;
	}
	/**
	 * @param mark the mark to set
	 */
	public void setMark(Float mark) {
		this.mark = mark;
	}
	
}
