/*
 * Callback with one method that receives an integer period selection.
 */
package com.fennolor.online.latihtubi.listener;

public interface OnStatsPeriodSelection {
	public void onStatsPeriodSelect(int selection);
}
