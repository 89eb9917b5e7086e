/*
 * Data holder for one quiz. It stores the title, the names and ids of subject, topic and level,
 * progress figures for question count, answered count and highest score, and its sections. Only
 * id, title, the counts, the score and the sections can be read back; the subject, topic and level
 * values are write-only here.
 */
package com.fennolor.online.latihtubi.classes;

import java.util.List;

public class Quiz {

	/**
	 * Integer, so a quiz built with the no-argument constructor has a null id until setId.
	 */
	private Integer id;
	private String title;
	private String subject;
	private String topic;
	private String level;
	private int subjectId;
	private int topicId;
	private int levelId;
	/**
	 * These counts and highest_score start at 0 until set.
	 */
	private int count_question;
	private int count_answered;
	private int highest_score;
	private List<Section> sections;

	public Quiz() {
	}

	public Quiz(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public int getCount_question() {
		return count_question;
	}

	public void setCount_question(int count_question) {
		this.count_question = count_question;
	}

	public int getCount_answered() {
		return count_answered;
	}

	public void setCount_answered(int count_answered) {
		this.count_answered = count_answered;
	}

	public int getHighest_score() {
		return highest_score;
	}

	public void setHighest_score(int highest_score) {
		this.highest_score = highest_score;
	}

	public List<Section> getSections() {
		return sections;
	}

	public void setSections(List<Section> sections) {
		this.sections = sections;
	}
}
