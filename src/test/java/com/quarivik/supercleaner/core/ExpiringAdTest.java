/*
 * Checks ExpiringAd's timer with a fake clock: an ad expires after its slot's expireSeconds, or
 * after 1800 seconds when that value is 0, and it calls its expired action once. After release,
 * the ad drops the action and never expires.
 */
package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpiringAdTest {

    /**
     * The smallest concrete subclass, which counts releaseImpl calls so the test can prove release
     * runs it only once.
     */
    private static final class TestAd extends ExpiringAd {
        int releases;

        TestAd(AdSlotConfig config) {
            super(config, true);
        }

        @Override
        public void releaseImpl() {
            releases++;
        }
    }

    private static AdSlotConfig config(int expireSeconds) {
        AdSlotConfig config = new AdSlotConfig("slot", "type", null);
        config.expireSeconds = expireSeconds;
        return config;
    }

    /**
     * Moves the fake clock forward, then idles the work looper and the main looper so any timer
     * that is due on either one runs.
     */
    private static void passSeconds(long seconds) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        shadowOf(AppContext2.workLooper).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void adExpiresAfterItsSlotTimeOrHalfAnHourByDefault() {
        List<ExpiringAd> expired = new ArrayList<>();
        TestAd configured = new TestAd(config(60));
        TestAd unset = new TestAd(config(0));
        configured.setAdExpiredAction(ad -> {
            expired.add(ad);
            return NoResult.INSTANCE;
        });

        passSeconds(59);
        assertFalse(configured.isExpired());
        // Expiry comes at exactly 60 seconds, and the action receives that same ad.
        passSeconds(1);
        assertTrue(configured.isExpired());
        assertEquals(1, expired.size());
        assertSame(configured, expired.get(0));

        assertFalse(unset.isExpired());
        // Sixty seconds have already passed, so adding 1740 brings the total to 1800, half an
        // hour.
        passSeconds(1800 - 60);
        assertTrue(unset.isExpired());
    }

    @Test
    public void releasedAdNeverExpires() {
        TestAd ad = new TestAd(config(60));
        ad.setAdExpiredAction(a -> NoResult.INSTANCE);
        ad.release();
        ad.release();
        assertEquals(1, ad.releases);
        // The first release also clears the expired action.
        assertNull(ad.adExpiredAction);

        // An hour is far past the 60-second slot time, yet the released ad does not expire.
        passSeconds(3600);
        assertFalse(ad.isExpired());
    }
}
