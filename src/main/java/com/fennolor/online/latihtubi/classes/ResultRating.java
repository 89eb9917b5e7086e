package com.fennolor.online.latihtubi.classes;

import android.content.Context;

import com.fennolor.online.latihtubi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Class ResultRating to carry out all rating's task
 * 
 * @see #setResult(int, int)
 * @see #getRatingValue()
 * @see #getResultWording()
 * @see #getPerformanceWording()
 * 
 */
public class ResultRating {
	
	private Context mContext;
	
	/**
	 * Stays 0, the worst wording set, until setResult is called.
	 */
	private int perfomanceLevel = 0;
	// hold rating result
	private float mark;
	
	/**
	 * These are static, so every constructor reloads them from resources and all instances share
	 * the latest copies.
	 */
	public static String[] MARKING_WORDING;
	public static List<String[]> PERFORMANCE_WORDING;
	

	/**
	 * Constructor of ResultRating
	 * 
	 * @param context the context in which this class is being used
	 */
	public ResultRating(Context context) {
		mContext = context;
		
		MARKING_WORDING = mContext.getResources().getStringArray(
				R.array.marking_point_wording);
		
		PERFORMANCE_WORDING = new ArrayList<String[]>();
		// The index order must match the 0, 1, 2 levels set in setResult.
		PERFORMANCE_WORDING.add(0, mContext.getResources().getStringArray(
				R.array.performance_worst_wording));
		PERFORMANCE_WORDING.add(1, mContext.getResources().getStringArray(
				R.array.performance_average_wording));
		PERFORMANCE_WORDING.add(2, mContext.getResources().getStringArray(
				R.array.performance_good_wording));
	}
	
	
	/**
	 * Method to set the quiz result as a percentage mark
	 * 
	 * @param correct : Number of correct answers
	 * @param question : Number of questions
	 */
	public void setResult(int correct, int question) {
		
		// The float cast keeps 7 of 10 at 70.0. Below 50 is level 0, 50 up to below 80 is level 1,
		// and 80 or more is level 2.
		mark = ((float) correct / question) * 100 ;
		perfomanceLevel = (mark < 50) ? 0 : (mark < 80) ? 1 : 2;
	}
	
	
	/**
	 * Method provide the actual value that rating UI.
	 * 
	 * 
	 * @return Rating value
	 */ 
	public float getRatingValue() {
		// range set on rating UI (0-5)
		return (mark/10)/2;
	}
	
	
	/**
	 * Method provide wording for exam mark
	 *
	 * @return mark wording
	 */
	public String getResultWording() {

		// Doubling the rating and rounding gives 0 to 10, e.g. 75 gives 3.75 and then 8.
		// marking_point_wording therefore needs 11 entries.
		int id = Math.round(getRatingValue()*2);
		return MARKING_WORDING[id];
		
	}
	
	
	/**
	 * Method provide wording that giving suggestion or motivation based on exam mark performance
	 *
	 * @return mark wording
	 */
	public String getPerformanceWording() {
		
		String[] wordingList = PERFORMANCE_WORDING.get(perfomanceLevel);
		// Each performance array needs at least one entry, because randInt(0, -1) asks nextInt for
		// a bound of 0, which throws.
		String wording = wordingList[randInt(0, wordingList.length - 1)];
		
		return wording;
		
	}
	
	
	/**
	 * Method to give the random integer between two integer inclusively.
	 *
	 *
	 * @param min
	 * @param max
	 * @return random integer
	 */
	public static int randInt(int min, int max) {

	    Random rand = new Random();

	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    int randomNum = rand.nextInt((max - min) + 1) + min;

	    return randomNum;
	}
}
