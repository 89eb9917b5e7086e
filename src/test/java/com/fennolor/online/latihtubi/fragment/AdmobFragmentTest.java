/*
 * Checks that the banner fragment in the quiz listing picks its layout and ad size from the screen
 * width. Each check builds the activity afresh on a screen of the given width and reads the
 * fragment held in adFrame.
 */
package com.fennolor.online.latihtubi.fragment;

import static com.fennolor.online.latihtubi.Views.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fennolor.online.latihtubi.QuizListingActivity;
import com.fennolor.online.latihtubi.R;
import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdmobFragmentTest {

    /** The banner that the quiz listing shows on a screen of these qualifiers. */
    private static AdmobFragment banner(String qualifiers) {
        // Qualifiers must be set before the activity is built so that its resources and
        // configuration use this width.
        RuntimeEnvironment.setQualifiers(qualifiers);
        QuizListingActivity activity = Robolectric.buildActivity(QuizListingActivity.class).setup().get();
        idle();
        return (AdmobFragment) activity.getSupportFragmentManager().findFragmentById(R.id.adFrame);
    }

    @Test
    public void bannerLayoutAndSizeFollowTheScreenWidth() {
        // At 467dp, just below the full-banner width, the plain banner and its layout are used.
        AdmobFragment banner = banner("w467dp-h640dp");
        assertEquals(R.layout.fragment_admob, banner.getBannerLayout());
        assertSame(AdSize.BANNER, banner.getBannerSize());

        // From 468dp, the full-banner width, the full banner is chosen.
        banner = banner("w468dp-h640dp");
        assertEquals(R.layout.fragment_admob_full_banner, banner.getBannerLayout());
        assertSame(AdSize.FULL_BANNER, banner.getBannerSize());

        // At 728dp, the leaderboard width, the leaderboard replaces the full banner.
        banner = banner("w728dp-h640dp");
        assertEquals(R.layout.fragment_admob_leaderboard, banner.getBannerLayout());
        assertSame(AdSize.LEADERBOARD, banner.getBannerSize());
    }
}
