package com.fennolor.online.latihtubi.classes;

import android.content.Context;

public class RewardedPoint {
	
	/** ad unit production */
	public static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/** The total of points you gave your user initially */
	public static final int INITIAL_POINT = 10;
	/** The minimum of point required to display Rewarded ad as unlock feature */
	public static final int REQUIRED_POINT = 10;
	/** Total point rewarded once an Rewarded Ad watched */
	public static final int REWARDED_POINT = 30;
	/** Number of retry attemps to load Rewarded Ad */
	public static final int RETRY_LIMIT = 3;

	private Context mContext;

	// Shared preferences
	protected Preferences preferences;

	public RewardedPoint(Context context) {
		mContext = context;
		
		preferences = new Preferences(mContext);
	}
	
	/**
	 * Method to get the remaining reward point
	 */
	public int getBalancePoint() {
		return preferences.getRewardPoint();
	}
	
	/**
	 * Method to validate if your user has enough point before display Rewarded Ad
	 */
	public boolean hasEnoughPoint() {
		return (getBalancePoint() >= REQUIRED_POINT);
	}
	
	/**
	 * Method to increase reward point
	 */
	public void addPoint(int point) {
		int balance = getBalancePoint();
		balance = balance + point;
		preferences.storeRewardPoint(balance);
	}

	/**
	 * Method to deduct reward point
	 */
	public void deductPoint() {
		
		// Deducts exactly REQUIRED_POINT, and only when the balance covers it, so this never takes
		// the balance below zero.
		if(hasEnoughPoint()) {
			int balance = getBalancePoint();
			balance = balance-REQUIRED_POINT;
			preferences.storeRewardPoint(balance);
		}
	}

	/**
	 * Method to increase retry count
	 */
	public void incRetryLoadAd() {
		int retryCount = preferences.getLoadAdRetryCount();
		retryCount++;
		
		preferences.storeLoadAdRetryCount(retryCount);
	}
	
	/**
	 * Method to determine max Load Ad has been retried 
	 */
	public boolean reachRetryLoadAd() {
		int retryCount = preferences.getLoadAdRetryCount();

		// True whenever the count is a multiple of RETRY_LIMIT, including 0. After a reset to 1,
		// two increments reach 3 and return true.
		return (retryCount % RETRY_LIMIT) == 0;
	}
	
	/**
	 * Method to reset retry count
	 */
	public void resetRetryLoadAd() {

		// Starts from 1, not 0, so the next limit is hit after RETRY_LIMIT - 1 more retries.
		preferences.storeLoadAdRetryCount(1);
	}
	
}
