/*
 * Holds a level's id, name and subjects; the list passed in is stored and returned as the same
 * reference.
 */
package com.fennolor.online.latihtubi.classes;

import java.util.List;

public class Level {

	private int id;
	private String name;
	private List<Subject> subjects;

	public Level(int id, String name, List<Subject> subjects) {
		this.id = id;
		this.name = name;
		this.subjects = subjects;
	}

	public String getName() {
		return name;
	}

	public List<Subject> getSubjects() {
		return subjects;
	}
}
