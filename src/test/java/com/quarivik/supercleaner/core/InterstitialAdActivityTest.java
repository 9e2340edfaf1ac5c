/*
 * Tests InterstitialAdActivity by filling its static pendingAds queue with LoadedAd entries and
 * then starting a concrete subclass under Robolectric. TestAd records its name in shown instead of
 * displaying anything, and each test sets its expiry, so the test can see which queued ad the
 * screen picked. The tests then fire the ad's listener callbacks by hand to check the display
 * count saved for the placement and that closing ends the screen.
 */
package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.oh.ad.core.base.OhInterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The interstitial ad screen, through a screen of its own as the abstract class asks; the ads are made here. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdActivityTest {

    /**
     * Public and static so that Robolectric can create it by reflection without an outer test
     * instance.
     */
    public static final class AdScreen extends InterstitialAdActivity {
    }

    private final List<String> shown = new ArrayList<>();

    /**
     * Inner, not static, so that show can write to this test instance's shown list.
     */
    private final class TestAd extends OhInterstitialAd {
        final String name;

        TestAd(String name, boolean expired) {
            super(new AdSlotConfig("slot", "type", null));
            this.name = name;
            // isExpired is an inherited field, set directly so that the screen's expiry check sees
            // the chosen value.
            this.isExpired = expired;
        }

        @Override
        public void releaseImpl() {
        }

        @Override
        public void show(Activity activity) {
            shown.add(name);
        }
    }

    @After
    public void clearQueue() {
        // pendingAds is static and outlives each test, so it must be emptied here or ads would
        // leak into the next test.
        InterstitialAdActivity.pendingAds.clear();
    }

    @Test
    public void showsTheFirstUnexpiredAdCountsItAndClosingItEndsTheScreen() {
        TestAd ad = new TestAd("fresh", false);
        // The expired ad is queued first, so showing "fresh" proves the screen skips it rather
        // than taking the head of the queue.
        InterstitialAdActivity.pendingAds.add(new LoadedAd(new TestAd("old", true), "home", "source", 0));
        InterstitialAdActivity.pendingAds.add(new LoadedAd(ad, "home", "source", 4));
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        assertEquals(List.of("fresh"), shown);

        // The screen must have set this listener, because TestAd never sets it; otherwise this
        // call throws.
        ad.interstitialAdListener.onAdDisplayed();
        // The count of 4 given to the LoadedAd becomes 5 after one display and is saved under the
        // placement key home.
        assertEquals(5, PreferenceStore.Companion.openStore(AdStatsStore.PREFS_NAME).getInt("home", 0));
        assertFalse(screen.isFinishing());
        ad.interstitialAdListener.onAdClosed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyExpiredAdsShowNothingAndEndTheScreen() {
        InterstitialAdActivity.pendingAds.add(new LoadedAd(new TestAd("old", true), "home", "source", 0));
        // setup runs the whole launch, so the screen must already be finishing when it returns.
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        assertTrue(shown.isEmpty());
        assertTrue(screen.isFinishing());
    }
}
