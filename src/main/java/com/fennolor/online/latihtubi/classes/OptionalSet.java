package com.fennolor.online.latihtubi.classes;

/**
 * A row of the optional_set table: the answers "A" to "D" (JSON) shared by optional-set questions
 */
public class OptionalSet {

	private int id;
	private String optional_set;

	public OptionalSet(int id) {
		this.id = id;
	}

	public String getOptional_set() {
		return optional_set;
	}

	public void setOptional_set(String optional_set) {
		this.optional_set = optional_set;
	}
}
