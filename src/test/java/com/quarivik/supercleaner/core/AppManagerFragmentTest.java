/*
 * Drives the app manager screen under Robolectric with four fake packages, one of them a system
 * app, and checks the list that the fragment's adapter holds. The tests cover sorting by size or
 * by name, the need for usage-stats access before sizes can be used, the app info dialog, and
 * uninstalling from a dialog or from the checked selection. Each test sets usage access before
 * start(), because the first load already depends on it. The helpers turn the adapter items into
 * package names, so an expected order can be compared as a plain list.
 */
package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import com.oh.app.R;
import com.oh.app.modules.appmanager.AppManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManagerFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test with sizes 300, 10, 50 and 900. The 900-byte system app never appears
     * in any expected list, so it would be first by size if the listing kept it.
     */
    @Before
    public void installApps() {
        install("com.example.big", "Zebra", 300L, 0);
        install("com.example.small", "Apple", 10L, 0);
        install("com.example.middle", "Mango", 50L, 0);
        install("com.example.system", "System", 900L, ApplicationInfo.FLAG_SYSTEM);
    }

    @Test
    public void listsInstalledUserAppsBySizeWithUsageAccess() {
        grantUsageAccess();
        start();
        AppManagerFragment fragment = fragmentOf(startedActivity);

        // The list is ordered by size, largest first: big 300, middle 50, small 10.
        assertEquals(List.of("com.example.big", "com.example.middle", "com.example.small"), packages(fragment));
        RecyclerView recyclerView = fragment.getView().findViewById(R.id.recycler_view);
        // All three rows are bound because start() makes the activity visible, which lets the
        // RecyclerView lay out its children.
        assertEquals(3, recyclerView.getChildCount());
        // The row label comes from the nonLocalizedLabel set in install.
        assertEquals("Zebra", ((TextView) recyclerView.getChildAt(0).findViewById(R.id.app_name_label)).getText().toString());
    }

    @Test
    public void recreatedViewListsEachAppOnce() {
        grantUsageAccess();
        start();
        AppManagerFragment fragment = fragmentOf(startedActivity);

        // Detaching and reattaching destroys and rebuilds the fragment's view while keeping the
        // same fragment, so the rebuilt view must not add the apps a second time.
        startedActivity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        startedActivity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Lets any work posted while the view was rebuilt finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("com.example.big", "com.example.middle", "com.example.small"), packages(fragment));
    }

    @Test
    public void nameHeaderSortsByName() {
        grantUsageAccess();
        start();
        AppManagerFragment fragment = fragmentOf(startedActivity);

        fragment.getView().findViewById(R.id.header_name_label).performClick();

        // By label Apple, Mango, Zebra, which is small, middle, big.
        assertEquals(List.of("com.example.small", "com.example.middle", "com.example.big"), packages(fragment));
    }

    @Test
    public void withoutUsageAccessListIsByNameAndSizeAsksForAccess() {
        // MODE_DEFAULT leaves the usage-stats op ungranted, so no sizes are available.
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
        start();
        AppManagerFragment fragment = fragmentOf(startedActivity);
        // Without access the first list is in name order, not size order.
        assertEquals(List.of("com.example.small", "com.example.middle", "com.example.big"), packages(fragment));

        fragment.getView().findViewById(R.id.header_size_label).performClick();

        // The size header leaves the order as it was and instead shows a dialog with an ok button
        // that asks for access.
        assertEquals(List.of("com.example.small", "com.example.middle", "com.example.big"), packages(fragment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.ok_button));
    }

    @Test
    public void rowClickShowsAppInfoAndItsUninstallStartsUninstall() {
        grantUsageAccess();
        start();
        AppManagerFragment fragment = fragmentOf(startedActivity);
        RecyclerView recyclerView = fragment.getView().findViewById(R.id.recycler_view);

        // In size order, row 1 is Mango, the 50-byte com.example.middle.
        recyclerView.getChildAt(1).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Mango", ((TextView) dialog.findViewById(R.id.title_label)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.body_label)).getText().toString().contains("com.example.middle"));
        dialog.findViewById(R.id.uninstall_label).performClick();
        Intent uninstall = shadowOf(startedActivity).getNextStartedActivity();
        // The scheme-specific part of the intent data carries the package to uninstall.
        assertEquals("com.example.middle", uninstall.getData().getSchemeSpecificPart());
    }

    @Test
    public void uninstallingSelectedAppRemovesIt() {
        grantUsageAccess();
        ActivityController<AppManagerActivity> controller = start();
        AppManagerFragment fragment = fragmentOf(startedActivity);
        RecyclerView recyclerView = fragment.getView().findViewById(R.id.recycler_view);

        // Checks row 0, the 300-byte Zebra app, so the flash button's text should show the
        // selected size.
        recyclerView.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertTrue(fragment.bottomButtonLayout.getFlashButton().getText().toString().contains("300"));
        fragment.bottomButtonLayout.getFlashButton().performClick();
        Intent uninstall = shadowOf(startedActivity).getNextStartedActivity();
        assertEquals("com.example.big", uninstall.getData().getSchemeSpecificPart());

        // Robolectric does not remove a package when the uninstall intent starts, so the test
        // removes it from the shadow package manager. Pausing and resuming then makes the screen
        // load the list again.
        shadowOf(context.getPackageManager()).deletePackage("com.example.big");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("com.example.middle", "com.example.small"), packages(fragment));
        assertEquals(context.getString(R.string.app_manager_tab_app_header_title, 2), fragment.headerTitleLabel.getText().toString());
        // The first uninstall intent was consumed above, so this asserts that the reload did not
        // start another activity.
        assertNull(shadowOf(startedActivity).getNextStartedActivity());
        fragment.getView().findViewById(R.id.header_name_label).performClick();
        assertEquals(List.of("com.example.small", "com.example.middle"), packages(fragment));
    }

    /**
     * Set by start() and read by the tests; JUnit creates a new instance for each test, so it
     * never carries over.
     */
    private AppManagerActivity startedActivity;

    /**
     * setup() creates, starts and resumes the activity, and visible() attaches it to a window. The
     * looper idle runs work that was posted during startup.
     */
    private ActivityController<AppManagerActivity> start() {
        ActivityController<AppManagerActivity> controller =
                Robolectric.buildActivity(AppManagerActivity.class).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        startedActivity = controller.get();
        return controller;
    }

    private static AppManagerFragment fragmentOf(AppManagerActivity activity) {
        return (AppManagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Returns package names in the adapter's current order.
     */
    private static List<String> packages(AppManagerFragment fragment) {
        List<String> packages = new ArrayList<>();
        for (AppInfo appInfo : fragment.adapter.getItems()) {
            packages.add(appInfo.packageName);
        }
        return packages;
    }

    private void grantUsageAccess() {
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Sets the GET_USAGE_STATS app op for this app's own uid and package in the shadow
     * AppOpsManager.
     */
    private void setUsageAccess(int mode) {
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    /**
     * Registers the package with the shadow package manager and gives it storage stats on the
     * default volume for the current user.
     */
    private void install(String packageName, String label, long size, int flags) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.versionName = "1.0";
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        packageInfo.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        StorageStats stats = new StorageStats();
        // data bytes hold the cache bytes, as on Android
        stats.codeBytes = size / 2;
        // Code plus data always adds up to exactly size. For example, 300 gives 150 code and 150
        // data, and 50 gives 25 and 25, with cache 12 counted inside data.
        stats.dataBytes = size - size / 2;
        stats.cacheBytes = size / 4;
        shadowOf((StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }
}
