package com.fennolor.online.latihtubi.classes;

/**
 * Class StatsPeriod hold constant value for statistic period
 * Define static value for Statistic period
 *
 */
public class StatsPeriod {

	/**
	 * These are the range codes accepted by Statistics.setDate and getPeriod, so renumbering one
	 * changes both.
	 */
	public final static int TODAY = 0;
	public final static int YESTERDAY = 1;
	public final static int KELMARIN = 2;
	public final static int LAST_WEEK = 3;
	public final static int LAST_MONTH = 4;
	public final static int ALL_TIME = 5;

	/**
	 * Method to return statistic period for given integer representation of Statistic Period
	 * 
	 * @param i
	 * @return String
	 */
	public static String getPeriod(int i) {
	
		String value;
		
		switch (i) {
			case ALL_TIME:
				value = "All Time";
				break;
			case YESTERDAY:
				value = "Yesterday";
				break;
			case TODAY:
				value = "Today";
				break;
			case KELMARIN	:
				value = "Kelmarin";
				break;
			case LAST_WEEK:
				value = "Last Week";
				break;
			case LAST_MONTH	:
				value = "Last Month";
				break;
	
			// An unknown code returns a message string instead of throwing.
			default:
				value = "Position out of range:" + String.valueOf(i);
		
		}
		
		return value;
	}	
}
