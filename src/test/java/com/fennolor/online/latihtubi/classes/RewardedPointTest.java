/*
 * Checks that a fresh RewardedPoint starts at 10 points, and that deducting never drives the
 * balance below zero. It also checks that the ad-retry counter reports its limit after two
 * increments.
 */
package com.fennolor.online.latihtubi.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardedPointTest {

    @Test
    public void pointsAreDeductedOnlyWhileEnoughAndRetriesCountToTheLimit() {
        RewardedPoint points = new RewardedPoint(RuntimeEnvironment.getApplication());
        assertEquals(10, points.getBalancePoint());

        // One deduction removes the whole balance of 10, leaving 0.
        points.deductPoint();
        assertEquals(0, points.getBalancePoint());
        // A deduction at zero leaves the balance at 0 and does not make it negative.
        points.deductPoint();
        assertEquals(0, points.getBalancePoint());
        points.addPoint(RewardedPoint.REWARDED_POINT);
        // Adding REWARDED_POINT to 0 gives 30, so that constant is 30.
        assertEquals(30, points.getBalancePoint());

        assertFalse(points.reachRetryLoadAd());
        points.incRetryLoadAd();
        assertFalse(points.reachRetryLoadAd());
        points.incRetryLoadAd();
        // The limit is reached on the second increment.
        assertTrue(points.reachRetryLoadAd());
        points.resetRetryLoadAd();
        assertFalse(points.reachRetryLoadAd());
    }
}
