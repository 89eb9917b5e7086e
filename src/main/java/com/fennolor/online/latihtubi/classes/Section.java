/*
 * Data holder for one part of a quiz: title, description, optional passage and its question list,
 * each filled through setters.
 */
package com.fennolor.online.latihtubi.classes;

import java.util.List;

public class Section {

	/**
	 * Integer, so it stays null until setId; questions likewise stays null until setQuestions.
	 */
	private Integer id;
	private String title;
	private String description;
	private String passage;
	private List<Question> questions;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPassage() {
		return passage;
	}

	public void setPassage(String passage) {
		this.passage = passage;
	}

	public List<Question> getQuestions() {
		return questions;
	}

	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}
}
