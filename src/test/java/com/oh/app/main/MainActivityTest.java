/*
 * Drives MainActivity under Robolectric to check the home panel, the board tiles and the tab pages
 * against the stored state they read. Each test first writes preferences or files, then calls
 * start, which builds, shows and idles the activity so that its startup work has run. Checks then
 * go through the views, the activity's public fields and Robolectric's record of started
 * activities. JunkFeatureSwitch's isEnabled and isOptional rules are also tested on their own,
 * with scan and clean times set relative to now.
 */
package com.oh.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.batterysaver.BatterySaverScanActivity;
import com.oh.app.modules.donepage.DonePageActivity;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.junkclean.JunkCleanAutoRemoveActivity;
import com.quarivik.supercleaner.core.CalendarFragment;
import com.quarivik.supercleaner.core.ExcludedAppFilter;
import com.quarivik.supercleaner.core.HomeCleanView;
import com.quarivik.supercleaner.core.InstallTracker;
import com.quarivik.supercleaner.core.JunkFeatureSwitch;
import com.quarivik.supercleaner.core.JunkRemoveSwitch;
import com.quarivik.supercleaner.core.LastRunTimer;
import com.quarivik.supercleaner.core.PreferenceStore;
import com.quarivik.supercleaner.core.ProfileFragment;
import com.quarivik.supercleaner.core.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    /**
     * Every test opens the screen here; the idle after setup runs the work posted during creation,
     * so assertions see the settled state.
     */
    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Reads the panel title, which tests compare against string resources formatted with the
     * expected figures.
     */
    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.main_home_title)).getText().toString();
    }

    // J2: with no scan result the home panel scans; the junk it finds becomes the panel's figure and the scan stops.
    @Test
    public void homePanelScansAndShowsTheJunkFound() throws Exception {
        // A 3000-byte file in the cache directory gives the scan a known minimum, so the total it
        // finds must be at least 3000.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[3000]);
        }
        // Starting the screen runs the whole scan: the scan animation goes on until the counter reaches the junk found.
        MainActivity activity = start().get();
        HomeCleanView home = activity.homeCleanView;
        // A finished scan leaves the panel in state 0, where the clean test below expects state 2.
        assertEquals(0, home.state);
        assertFalse(home.scanning);
        assertTrue(home.totalSize >= 3000L);
        // The panel's total, the counter it animated to and JunkRemoveSwitch's shared total must
        // all hold the same number.
        assertEquals(home.totalSize, JunkRemoveSwitch.totalSize.get());
        assertEquals(home.totalSize, home.scannedBytes);
        assertFalse(home.scanView.scanning);
        assertFalse(home.centerView.isRunning);
        assertEquals(activity.getString(R.string.main_home_scan_bottom_title,
                SizeFormatter.INSTANCE.formatSize(home.totalSize, true)), title(activity));
        // The result is kept: the panel now offers to clean it, and its centre opens the clean of that result.
        assertTrue(JunkFeatureSwitch.INSTANCE.isOptional());
        // Drains starts recorded during setup, so that the next read sees only what the centre
        // click started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // nothing else may be pending
        }
        home.centerView.performClick();
        assertEquals(JunkCleanAutoRemoveActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // J2: right after a clean the panel shows the storage figure instead of scanning.
    @Test
    public void homePanelShowsStorageAfterAClean() {
        // A clean time of now is inside the validity window, which sends the panel to state 2 with
        // no scan.
        JunkFeatureSwitch.prefs().putLong(JunkFeatureSwitch.lastCleanTimeKey, System.currentTimeMillis());
        MainActivity activity = start().get();
        assertEquals(2, activity.homeCleanView.state);
        assertFalse(activity.homeCleanView.scanning);
        // The storage figures vary at run time, so only the first four characters of the resource,
        // filled with empty arguments, are matched.
        assertTrue(title(activity).startsWith(activity.getString(R.string.main_home_scan_bottom_storage_info_title, "", "")
                .substring(0, 4)));
        assertEquals(View.GONE, activity.findViewById(R.id.main_home_footer).getVisibility());
    }

    @Test
    public void cleanStateRules() {
        long now = System.currentTimeMillis();
        // With fresh preferences neither rule holds.
        assertFalse(JunkFeatureSwitch.INSTANCE.isEnabled());
        assertFalse(JunkFeatureSwitch.INSTANCE.isOptional());
        // A found size of 5000 with a scan time of now makes the result optional.
        JunkFeatureSwitch.prefs().putLong(JunkFeatureSwitch.foundSizeKey, 5000L);
        JunkFeatureSwitch.prefs().putLong(JunkFeatureSwitch.scanTimeKey, now);
        assertTrue(JunkFeatureSwitch.INSTANCE.isOptional());
        // A clean after the scan takes the result away and counts as "cleaned lately".
        JunkFeatureSwitch.prefs().putLong(JunkFeatureSwitch.lastCleanTimeKey, now + 1);
        // A clean time one millisecond after the scan time is enough to drop the result and turn
        // on the cleaned state.
        assertFalse(JunkFeatureSwitch.INSTANCE.isOptional());
        assertTrue(JunkFeatureSwitch.INSTANCE.isEnabled());
        // Both hold ten minutes only.
        JunkFeatureSwitch.prefs().putLong(JunkFeatureSwitch.lastCleanTimeKey, now - JunkFeatureSwitch.VALID_MS - 1);
        // The clean time is VALID_MS plus one millisecond old, and the scan time is at least
        // VALID_MS old by the time it is read, so both rules turn off.
        JunkFeatureSwitch.prefs().putLong(JunkFeatureSwitch.scanTimeKey, now - JunkFeatureSwitch.VALID_MS);
        assertFalse(JunkFeatureSwitch.INSTANCE.isEnabled());
        assertFalse(JunkFeatureSwitch.INSTANCE.isOptional());
    }

    // J2: each board tile opens its screen.
    @Test
    public void boardTilesOpenTheirScreens() {
        MainActivity activity = start().get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // nothing else may be pending
        }
        // With no recent battery saver run, the tile opens its scan screen.
        activity.findViewById(R.id.module_battery_saver).performClick();
        assertEquals(BatterySaverScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.module_antivirus).performClick();
        Intent antivirus = shadowOf(activity).getNextStartedActivity();
        assertEquals(AntiVirusScanActivity.class.getName(), antivirus.getComponent().getClassName());
        // getFlags is compared for equality, so the intent must carry these two flags and no
        // others.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, antivirus.getFlags());

        // The install-packages tile goes straight to the done page, titled with the tile's own
        // string.
        activity.findViewById(R.id.module_install_packages).performClick();
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonePageActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(activity.getString(R.string.main_module_install_packages), done.getStringExtra(DonePageUtils.EXTRA_TITLE));
    }

    // A battery saver run within two minutes leaves nothing to do: the tile shows the done page instead.
    @Test
    public void batterySaverTileShowsDonePageAfterARecentRun() {
        // A last run stored 60000 ms back lies inside that window.
        PreferenceStore.Companion.openStore(LastRunTimer.prefsName)
                .putLong(LastRunTimer.lastRunTimeKey, System.currentTimeMillis() - 60000L);
        MainActivity activity = start().get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // nothing else may be pending
        }
        activity.findViewById(R.id.module_battery_saver).performClick();
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(DonePageActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(activity.getString(R.string.battery_saver_title), done.getStringExtra(DonePageUtils.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.battery_saver_done_desc_title), done.getStringExtra(DonePageUtils.EXTRA_CONTENT));
    }

    // J3: the "Me" page shows the sum of the stored cleaned sizes and the days since install (the first day counts).
    @Test
    public void profilePageShowsCleanedSizeAndDays() throws Exception {
        MainActivity activity = start().get();
        // The three stores hold 1000, 200 and 30 bytes, so the page must show their sum, 1230,
        // formatted.
        PreferenceStore.Companion.openStore(JunkFeatureSwitch.prefsName).putLong(JunkFeatureSwitch.junkSizeKey, 1000L);
        PreferenceStore.Companion.openStore(InstallTracker.prefsName).putLong(InstallTracker.installSizeKey, 200L);
        PreferenceStore.Companion.openStore(ExcludedAppFilter.prefsName).putLong(ExcludedAppFilter.cleanedSizeKey, 30L);
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // An install two and a half days ago must show as 3 days, the value asserted below.
        info.firstInstallTime = System.currentTimeMillis() - 2 * DAY - DAY / 2;

        activity.findViewById(R.id.main_tab_profile).performClick();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container);
        assertTrue(page instanceof ProfileFragment);
        TextView size = null;
        // The size view may appear only after the click, so it is looked up up to 100 times, with
        // a 10 ms sleep and a looper idle each round, before failing on null.
        for (int i = 0; i < 100 && size == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            size = page.getView().findViewById(R.id.profile_total_size);
        }
        assertNotNull(size);
        assertEquals(SizeFormatter.INSTANCE.formatSize(1230L, true), size.getText().toString());
        TextView days = page.getView().findViewById(R.id.profile_days);
        assertEquals(String.format(activity.getString(R.string.day), 3L), days.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.main_home_page).getVisibility());
    }

    // J4: the calendar page opens in place of the home page, and the home tab brings the home page back.
    @Test
    public void calendarPageOpensAndHomeComesBack() {
        MainActivity activity = start().get();
        activity.findViewById(R.id.main_tab_calendar).performClick();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container);
        assertTrue(page instanceof CalendarFragment);
        // The fragment keeps a reference to the activity that hosts it.
        assertEquals(activity, ((CalendarFragment) page).hostActivity);
        assertTrue(((android.view.ViewGroup) page.getView()).getChildAt(0) instanceof CalendarView);
        assertEquals(View.GONE, activity.findViewById(R.id.main_home_page).getVisibility());

        activity.findViewById(R.id.main_tab_home).performClick();
        // Going home removes the fragment from the container instead of hiding it, and shows the
        // home page again.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.main_page_container));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_home_page).getVisibility());
    }
}
