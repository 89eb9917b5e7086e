/*
 * Builds a fixed catalogue of subjects grouped by level. The constructor runs each builder once,
 * and each builder makes a new list of Subject entries (id and display name) and stores it in the
 * map under its own key: 4 to 6 for the standard builders, 7 to 9 for the form builders and 10 for
 * tekatubi.
 */
package com.fennolor.online.latihtubi.classes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubjectList {
	
	private static String BAHASA_MALAYSIA = "Bahasa Malaysia";
	private static String ENGLISH = "Bahasa Inggeris";
	private static String SEJARAH = "Sejarah";
	
	/**
	 * Working list reused by every builder. Each builder assigns a fresh ArrayList before filling
	 * it, so the lists stored in the map stay separate.
	 */
	private List<Subject> subjects;
	private HashMap<Integer, List<Subject>> subjectList = new HashMap<Integer, List<Subject>>();
	
	
	/**
	 * Returns the map held by this object, not a copy, so changes to it alter this catalogue.
	 */
	public HashMap<Integer, List<Subject>> list() {
		return subjectList;
	}
	/**
	 * Returns null for a key with no builder, such as 3 or 11.
	 */
	public List<Subject> get(int i) {
		return subjectList.get(i);
	}
	
	public SubjectList() {
		
		standard4();
		standard5();
		standard6();
		form1();
		form2();
		form3();
		tekatubi();
		
	}
		
	public void standard4() {
		
		// Calling a builder again after construction replaces the list under its key with a new
		// one.
		subjects = new ArrayList<Subject>();
		
		subjects.add(new Subject(1, BAHASA_MALAYSIA));
		subjects.add(new Subject(2, ENGLISH));
		
		subjectList.put(4, subjects);
		
	}
	
	public void standard5() {
		
		subjects = new ArrayList<Subject>();
		
		subjects.add(new Subject(5, BAHASA_MALAYSIA));
		subjects.add(new Subject(6, ENGLISH));
		
		subjectList.put(5, subjects);
	}
	
	public void standard6() {
		subjects = new ArrayList<Subject>();

		subjects.add(new Subject(9, BAHASA_MALAYSIA));
		subjects.add(new Subject(10, ENGLISH));

		subjectList.put(6, subjects);
	}
	
	public void form1() {
		
		subjects = new ArrayList<Subject>();

		subjects.add(new Subject(13, BAHASA_MALAYSIA));
		subjects.add(new Subject(14, ENGLISH));
		subjects.add(new Subject(17, SEJARAH));

		subjectList.put(7, subjects);
		
	}
	
	public void form2() {
		
		subjects = new ArrayList<Subject>();

		subjects.add(new Subject(20, BAHASA_MALAYSIA));
		subjects.add(new Subject(21, ENGLISH));
		subjects.add(new Subject(24, SEJARAH));

		subjectList.put(8, subjects);
	}
	
	public void form3() {
		
		subjects = new ArrayList<Subject>();

		subjects.add(new Subject(27, BAHASA_MALAYSIA));
		subjects.add(new Subject(28, ENGLISH));
		subjects.add(new Subject(31, SEJARAH));

		subjectList.put(9, subjects);
		
	}
	
	
	public void tekatubi() {
		
		subjects = new ArrayList<Subject>();

		subjects.add(new Subject(1001, "Peribahasa"));
		subjects.add(new Subject(1002, "Simpulan Bahasa"));

		subjectList.put(10, subjects);
		
	}
		
	
}
