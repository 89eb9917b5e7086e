/*
 * Builds the fixed list of school levels, numbered 4 to 9, each paired with the subjects that
 * SubjectList returns for the same number.
 */
package com.fennolor.online.latihtubi.classes;

import java.util.ArrayList;
import java.util.List;

public class LevelList {

	private static String STANDARD_4 = "Tahun 4";
	private static String STANDARD_5 = "Tahun 5";
	private static String STANDARD_6 = "Tahun 6";
	private static String FORM_1 = "Tingkatan 1";
	private static String FORM_2 = "Tingkatan 2";
	private static String FORM_3 = "Tingkatan 3";
	private static String TEKA_TUBI = "Uji Minda";

	private List<Level> levels;

	public LevelList() {
		SubjectList subjects = new SubjectList();
		levels = new ArrayList<Level>();
		levels.add(new Level(4, STANDARD_4, subjects.get(4)));
		levels.add(new Level(5, STANDARD_5, subjects.get(5)));
		levels.add(new Level(6, STANDARD_6, subjects.get(6)));
		levels.add(new Level(7, FORM_1, subjects.get(7)));
		levels.add(new Level(8, FORM_2, subjects.get(8)));
		levels.add(new Level(9, FORM_3, subjects.get(9)));
	}

	public List<Level> list() {
		return levels;
	}

	/**
	 * Indexes the list by position, not by level number: get(0) returns the level built with 4 and
	 * get(5) the one built with 9, while any other value throws IndexOutOfBoundsException.
	 */
	public Level get(int id) {
	    return levels.get(id);
    }
}
