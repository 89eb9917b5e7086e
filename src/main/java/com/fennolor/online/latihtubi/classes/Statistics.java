/*
 * Builds the statistic rows shown for one period. getDataList turns a StatsPeriod value into a
 * comparison operator and a quoted date string, has StatisticsModel load the scores for that
 * range, then adds one Statistic entry (title, value, colour) per figure. The getters share state
 * through the fields countTaken, the three scores and the most-taken and most-scored subjects.
 * They give correct results only after getDataList has set those fields in its own order, since
 * getHighestScore and the others call countTaken.equals.
 */
package com.fennolor.online.latihtubi.classes;

import android.content.Context;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.helper.MiscHelper;
import com.fennolor.online.latihtubi.helper.StatisticsHelper;
import com.fennolor.online.latihtubi.orm.StatisticsModel;

import java.util.ArrayList;

/**
 * Class Statistics provide statistic required for Statistics class
 * 
 */
public class Statistics {
	
	private Context mContext;
	/**
	 * Shown in place of a value when no quiz was taken in the period, or when a least value equals
	 * the matching most value.
	 */
	public final static String NA = "-";
	
	/**
	 * Set by setDate and passed together to every StatisticsModel query, with the quotes already
	 * in place: TODAY gives "=" with one quoted day, and LAST_WEEK gives "BETWEEN" with "'first'
	 * AND 'last'".
	 */
	private String date;
	private String dateOperator;

	private StatisticsModel statModel;
	private String countTaken;
	private Float highestScore;
	
	private Float lowestScore;
	private Float averageScore;
	private String mostSubjectTaken;
	private String mostScoredSubject;
	
	private Statistic stat;
	
	public Statistics(Context context) {
		
		mContext = context;
		statModel = new StatisticsModel(mContext);
	}
	
	/**
	 * ALL_TIME compares with "<=" today so every earlier date counts, and any range not listed
	 * falls back to today with "=".
	 */
	public void setDate(int range) {

		switch (range) {
		case StatsPeriod.TODAY:
			dateOperator = "=";
			date = MiscHelper.addSingleQuote(StatisticsHelper.today());
			break;
		case StatsPeriod.YESTERDAY:
			dateOperator = "=";
			date = MiscHelper.addSingleQuote(StatisticsHelper.yesterday());
			break;
		case StatsPeriod.KELMARIN:
			dateOperator = "=";
			date = MiscHelper.addSingleQuote(StatisticsHelper.kelmarin());
			break;
		case StatsPeriod.LAST_WEEK:
			dateOperator = "BETWEEN";
			date = MiscHelper.addSingleQuote(StatisticsHelper.getFirstDayOfLastWeek()) + " AND " + MiscHelper.addSingleQuote(StatisticsHelper.getLastDayOfLastWeek());
			break;
		case StatsPeriod.LAST_MONTH:
			dateOperator = "BETWEEN";
			date = MiscHelper.addSingleQuote(StatisticsHelper.getFirstDayOfLastMonth()) + " AND " + MiscHelper.addSingleQuote(StatisticsHelper.getLasttDayOfLastMonth());
			break;
		case StatsPeriod.ALL_TIME:
			dateOperator = "<=";
			date = MiscHelper.addSingleQuote(StatisticsHelper.today());
			break;
		default:
			dateOperator = "=";
			date = MiscHelper.addSingleQuote(StatisticsHelper.today());
		}
	}
	
	
	/**
	 * Returns NA rather than "0" when the query counts nothing, and the later getters test for NA
	 * to blank their own values.
	 */
	public String getQuizTakenCount() {
		Integer countTaken = statModel.getQuizTakenCount(dateOperator, date); 
		return  (countTaken > 0) ? String.valueOf(countTaken) : NA;
	}
	
	public String getHighestScore() {
		// intValue truncates, so a highest score of 87.5 shows as "87%".
		return (countTaken.equals(NA)) ? NA : String.valueOf(highestScore.intValue()) + "%" ;
	}
	
	public String getLowestScore() {
		// With a single result, or with all results equal, lowest equals highest, so this row
		// shows NA instead of repeating the highest.
		return (countTaken.equals(NA) || lowestScore.equals(highestScore) ) ? NA : String.valueOf(lowestScore.intValue()) + "%" ;
	}

	public String getAverageScore() {
		return (countTaken.equals(NA)) ? NA : String.valueOf(averageScore.intValue()) + "%" ;
	}

	public String getMostSubjectTaken() {
		// Kept in a field because getLessSubjectTaken compares its own result against it, so this
		// getter has to run first.
		mostSubjectTaken = statModel.getSubjectTaken("MAX", dateOperator, date);
		return (countTaken.equals(NA)) ? NA : mostSubjectTaken;
	}
	
	public String getLessSubjectTaken() {
		String lessSubjectTaken = statModel.getSubjectTaken("MIN", dateOperator, date);
		
		// return NA if value is the same with most subject taken and if quiz taken is zero
		return (countTaken.equals(NA) || lessSubjectTaken.equals(mostSubjectTaken)) ? NA : lessSubjectTaken;	
	}
	
	public String getMostScoredSubject() {
		// Kept in a field for the same reason: getLessScoredSubject compares against it and must
		// run after this.
		mostScoredSubject = statModel.getScoredSubject("MAX", dateOperator, date);
		return (countTaken.equals(NA)) ? NA : mostScoredSubject;	
	}
	
	public String getLessScoredSubject() {
		String lessScoredSubject = statModel.getScoredSubject("MIN", dateOperator, date);
		
		// return NA if value is the same with most scored subject and if quiz taken is zero
		return (countTaken.equals(NA) || lessScoredSubject.equals(mostScoredSubject)) ? NA : lessScoredSubject;	
	}

	private int getColor(int resourceID) {
		
		return mContext.getResources().getColor(resourceID);
	}
	
	public ArrayList<Statistic> getDataList(int range) {

		// Must come first, since getScores and every later query read dateOperator and date.
		setDate(range);
		
		ArrayList<Statistic> dataList = new ArrayList<Statistic>();

		// Loads highestScore, averageScore and lowestScore on statModel, which are copied into
		// this object's fields below.
		statModel.getScores(dateOperator, date);
		

		// ---- start of Quiz Taken ----
		countTaken = getQuizTakenCount();
		
		stat = new Statistic();
		stat.setTitle(mContext.getResources().getString(R.string.stats_count_quiz_taken));
		stat.setValue(countTaken);
		stat.setValueColor(getColor(R.color.black));

		dataList.add(stat);
		// ---- end of Quiz Taken ----


		// ---- start of Highest ----
		highestScore = statModel.highestScore;

		// When no quiz was taken the row shows NA, so black is used instead of a colour chosen
		// from the mark.
		Integer textColor = (countTaken == NA) ? getColor(R.color.black) : getColor(MiscHelper.getMarkColoringResource(highestScore.floatValue()));
		
		stat = new Statistic();
		stat.setTitle(mContext.getResources().getString(R.string.stats_highest_score));
		stat.setValue(getHighestScore());
		stat.setValueColor(textColor);

		dataList.add(stat);
		// ---- end of Highest ----


		// ---- start of Average ----
		averageScore = statModel.averageScore;

		textColor = (countTaken == NA) ? getColor(R.color.black) : getColor(MiscHelper.getMarkColoringResource(averageScore.floatValue()));
		
		stat = new Statistic();
		stat.setTitle(mContext.getResources().getString(R.string.stats_average_score));
		stat.setValue(getAverageScore());
		stat.setValueColor(textColor);

		dataList.add(stat);
		// ---- end of Average ----

		// ---- start of Lowest ----
		lowestScore = statModel.lowestScore;

		textColor = (countTaken == NA) ? getColor(R.color.black) : getColor(MiscHelper.getMarkColoringResource(lowestScore.floatValue()));
		
		stat = new Statistic();
		stat.setTitle(mContext.getResources().getString(R.string.stats_lowest_score));
		stat.setValue(getLowestScore());
		stat.setValueColor(textColor);

		dataList.add(stat);
		// ---- end of Lowest ----

		// ---- start of Most Subject taken ----
		stat = new Statistic();
		stat.setTitle(mContext.getResources().getString(R.string.stats_most_subject_taken));
		// The most-subject row has to be built before the less-subject row so that
		// mostSubjectTaken is set when compared; the scored-subject rows below follow the same
		// order.
		stat.setValue(getMostSubjectTaken());
		stat.setValueColor(getColor(R.color.blue));

		dataList.add(stat);
		// ---- end of Most Subject taken ----

		// ---- start of Less Subject taken ----
		stat = new Statistic();
		stat.setTitle(mContext.getResources().getString(R.string.stats_less_subject_taken));
		stat.setValue(getLessSubjectTaken());
		stat.setValueColor(getColor(R.color.orange));

		dataList.add(stat);
		// ---- end of Less Subject taken ----


		// ---- start of Most Scored Subject ----
		stat = new Statistic();
		stat.setTitle(mContext.getResources().getString(R.string.stats_most_scored_subject));
		stat.setValue(getMostScoredSubject());
		stat.setValueColor(getColor(R.color.blue));

		dataList.add(stat);
		// ---- end of Most Scored Subject ----

		
		// ---- start of Less Scored Subject ----
		stat = new Statistic();
		stat.setTitle(mContext.getResources().getString(R.string.stats_less_scored_subject));
		stat.setValue(getLessScoredSubject());
		stat.setValueColor(getColor(R.color.orange));

		dataList.add(stat);
		// ---- end of Less Scored Subject ----

		return dataList;
	}

}
