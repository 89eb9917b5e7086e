/*
 * Callback with one method that receives an integer id on a click.
 */
package com.fennolor.online.latihtubi.listener;

public interface OnResultClickListener {
	public void onResultClick(int id);
}
