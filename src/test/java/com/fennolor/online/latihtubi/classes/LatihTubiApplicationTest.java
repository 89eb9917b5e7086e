/*
 * Checks that the application object builds one tracker for the app tracker name and returns that
 * same object on later calls, and that it has no tracker for the global name.
 */
package com.fennolor.online.latihtubi.classes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LatihTubiApplicationTest {

    @Test
    public void appTrackerIsCachedAndOtherNamesHaveNone() {
        // The cast holds because Robolectric creates the application class named in the manifest.
        LatihTubiApplication application = (LatihTubiApplication) RuntimeEnvironment.getApplication();

        Tracker tracker = application.getTracker(LatihTubiApplication.TrackerName.APP_TRACKER);
        assertNotNull(tracker);
        assertSame(tracker, application.getTracker(LatihTubiApplication.TrackerName.APP_TRACKER));
        assertNull(application.getTracker(LatihTubiApplication.TrackerName.GLOBAL_TRACKER));
    }
}
