/*
 * Immutable pair of a subject's id and name, fixed at construction.
 */
package com.fennolor.online.latihtubi.classes;

public class Subject {

	private int id;
	private String name;

	public Subject(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
