/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics is not served here):
 * it keeps its settings and sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {

    private final int configResId;
    private boolean advertisingIdCollection;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }
}
