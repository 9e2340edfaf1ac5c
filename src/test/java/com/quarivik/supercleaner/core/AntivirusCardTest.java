/*
 * Checks the antivirus hub card: it is registered when the app starts, it becomes valid only once
 * the stored last-scan time is old enough, and launching it opens the antivirus screen and makes
 * it invalid again. Each test writes the last-scan time through lastScan before it reads validity,
 * because that stored value decides the result.
 */
package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oh.app.modules.antivirus.content.AntivirusContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The antivirus card OptApplication registers in HubRegistry. All hidden keys are "". */
@RunWith(RobolectricTestRunner.class)
public class AntivirusCardTest {

    /**
     * One day in milliseconds, 86,400,000; the L on the last factor makes the product a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Stores the last-scan time, in epoch milliseconds, in the scan record preferences that the
     * card's validity depends on.
     */
    private static void lastScan(long time) {
        PreferenceStore.Companion.openStore(ScanRecord.PREFS_NAME).putLong(ScanRecord.LAST_SCAN_TIME_KEY, time);
    }

    @Test
    public void appStartRegistersTheCard() {
        // The app starts under Robolectric before the test runs, so registration has already
        // happened; the test only needs some registry entry to be an AntivirusCard.
        assertTrue(HubRegistry.registry.stream().anyMatch(card -> card instanceof AntivirusCard));
    }

    @Test
    public void cardIsDueWhenTheLastScanIsOverTwoDaysOld() {
        AntivirusCard card = new AntivirusCard("");
        // A scan one day old is inside the two-day window, so the card is not due; three days old
        // is past it, so the card is due.
        lastScan(System.currentTimeMillis() - DAY);
        assertFalse(card.isValid());
        lastScan(System.currentTimeMillis() - 3 * DAY);
        assertTrue(card.isValid());
    }

    @Test
    public void launchOpensTheAntivirusScreenAndTheCardRestsForTheDay() {
        lastScan(System.currentTimeMillis() - 3 * DAY);
        AntivirusCard card = new AntivirusCard("home");
        // launch needs a real BaseActivity host so that the started intent can be read back from
        // its shadow.
        BaseActivity host = Robolectric.buildActivity(AntivirusContentActivity.class).setup().get();

        card.launch(host);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AntivirusContentActivity.class.getName(), started.getComponent().getClassName());
        // Flags are compared for equality, so the intent may carry these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals("home", started.getStringExtra(""));
        // The stored scan is still three days old, so the false here comes from the launch itself.
        assertFalse(card.isValid());
    }
}
