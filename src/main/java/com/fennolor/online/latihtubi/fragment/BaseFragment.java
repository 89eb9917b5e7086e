/*
 * Common base for the app's fragments. onCreate caches the activity, its application context and a
 * Roboto Light typeface loaded from assets. onActivityCreated then sets the activity title from
 * the resource id the subclass returns in getTitleResourceID.
 */
package com.fennolor.online.latihtubi.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base fragment that keeps the activity, context and typeface and sets the title.
 */
public abstract class BaseFragment extends Fragment {
	protected Activity			mActivity;
	protected Context			mContext;
	protected Typeface			mTypeface;

	public BaseFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = getActivity();
		// mContext holds the application context, not the activity itself.
		mContext = mActivity.getApplicationContext();
		mTypeface = Typeface.createFromAsset(getActivity().getResources()
				.getAssets(), "RobotoTTF/Roboto-Light.ttf");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Subclasses that override onActivityCreated must call super, or the title is never set.
		setTitle();
	}

	protected void setTitle() {
		getActivity().setTitle(getResources().getText(getTitleResourceID()));
	}

	public abstract int getTitleResourceID();
}
