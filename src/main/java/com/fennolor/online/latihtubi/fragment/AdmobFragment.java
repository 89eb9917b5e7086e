/*
 * Shows an AdMob banner sized to the screen width. onCreateView inflates one of three banner
 * layouts chosen by getBannerLayout. onActivityCreated then finds the AdView inside that inflated
 * view, builds a request and loads it, so the view must exist before that call. The pause, resume
 * and destroy callbacks pass the lifecycle on to the AdView.
 */
package com.fennolor.online.latihtubi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennolor.online.latihtubi.R;
import com.fennolor.online.latihtubi.helper.MiscHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobFragment extends Fragment {

    /**
     * Set only in onActivityCreated, which is why the lifecycle methods below check it for null
     * first.
     */
    private AdView mAdView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getBannerLayout(), container, false);
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdView = (AdView) getView().findViewById(R.id.adView);

        AdRequest adRequest = null;
        // The development flag comes from a boolean resource. When it is true, the request
        // registers a fixed test device so that device is served test ads.
        Boolean debug = getResources().getBoolean(R.bool.development);
        
		if(debug) {
			// app is in development mode, use test devices
			adRequest = new AdRequest.Builder()
			.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
			.build();
			Log.d("DEBUG", "DEVELOPMENT MODE");
		}
		else {
			adRequest = new AdRequest.Builder().build();
		}
		
		// The listener adds nothing beyond the default failure handling.
		mAdView.setAdListener(new AdListener() {
			@Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);
            }
        });
        
        mAdView.loadAd(adRequest);
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		Fragment fragment;

		try {
			// Looks up the fragment with id adFragment in the activity's manager, removes it and
			// runs the transaction at once with executePendingTransactions. Any exception, such as
			// one from a null activity, is printed and ignored.
			fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.adFragment);

			if (null != fragment) {
				getActivity().getSupportFragmentManager().beginTransaction()
					.remove(fragment).commit();
				getActivity().getSupportFragmentManager().executePendingTransactions();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    
    public int getBannerLayout() {
    	Float screenWidth = MiscHelper.getScreenWidthInDp(getActivity());
    	
    	// pick the widest banner layout that fits the screen width
		if(screenWidth < 468) {
			return R.layout.fragment_admob;
		}
		else if (screenWidth < 728) {
			return R.layout.fragment_admob_full_banner;
		}
		else {
			return R.layout.fragment_admob_leaderboard;
		}
	}
    
    public AdSize getBannerSize() {
    	Float screenWidth = MiscHelper.getScreenWidthInDp(getActivity());
    	
    	// pick the widest banner size that fits the screen width
		if(screenWidth < 468) {
			return AdSize.BANNER;
		}
		else if (screenWidth < 728) {
			return AdSize.FULL_BANNER;
		}
		else {
			return AdSize.LEADERBOARD;
		}
	}
}
