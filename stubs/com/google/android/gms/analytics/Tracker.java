/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics is not served here):
 * it sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {

    public void enableAdvertisingIdCollection(boolean enabled) {
    }
}
