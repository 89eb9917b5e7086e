/*
 * Data holder for a topic: id, owning subject id, title, topic text and its quizzes. subjectID can
 * be set but not read back here, and quizList stays null until setQuizList.
 */
package com.fennolor.online.latihtubi.classes;

import java.util.List;

public class Topic {

	private int id;
	private int subjectID;
	private String title;
	private String topic;
	private List<Quiz> quizList;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSubjectID(int subjectID) {
		this.subjectID = subjectID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public List<Quiz> getQuizList() {
		return quizList;
	}

	public void setQuizList(List<Quiz> quizList) {
		this.quizList = quizList;
	}
}
