/*
 * Callback with one method that receives a clicked subject's integer id.
 */
package com.fennolor.online.latihtubi.listener;

public interface OnSubjectClickListener {
	public void onSubjectClick(int subject_id);
}
