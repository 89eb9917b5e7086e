/*
 * Sets up multidex for the app and hands out Google Analytics trackers, cached by name.
 */
package com.fennolor.online.latihtubi.classes;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.fennolor.online.latihtubi.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class LatihTubiApplication extends Application {

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs multidex while the base context is attached, before onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Synchronized so that concurrent callers create at most one tracker per name. Dry-run mode,
     * taken from the development flag, keeps hits from being sent. A null result is cached as
     * well, so later calls for other names return null without trying again.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.setDryRun(getResources().getBoolean(R.bool.development));
            // Only the app tracker is configured; other names map to null
            Tracker t = null;
            if (trackerId == TrackerName.APP_TRACKER){
                t = analytics.newTracker(R.xml.app_tracker);
            }
            if (t != null) {
                t.enableAdvertisingIdCollection(true);
            }
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

}
