/*
 * Robolectric tests of the permission checklist screen, whose five rows reflect overlay, usage
 * access and notification-listener state set through Robolectric shadows. Each test starts with
 * overlay and usage access denied. The helpers read a row's checked state, the missing count, and
 * the settings intent started together with the guide overlay. Several tests click a request
 * button, then sleep past PermissionManager's poll period and idle the main looper so the poll can
 * react to a newly granted permission. The shared PermissionTypes list, LaunchConfig fields and
 * poll timer are restored or cancelled after each test.
 */
package com.oh.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import com.oh.app.R;
import com.oh.app.view.BottomButtonLayout;
import com.quarivik.supercleaner.core.LaunchConfig;
import com.quarivik.supercleaner.core.PermissionManager;
import com.quarivik.supercleaner.core.PermissionTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestActivityTest {
    /**
     * Copy of the static permission type list, taken when the test instance is built and restored
     * in tearDown, since the overlay-target test changes the list.
     */
    private final List<PermissionManager.PermissionType> savedTypes = new ArrayList<>(PermissionTypes.types);
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Start state: overlay and usage access denied, notifications on, no notification listener.
        ShadowSettings.setCanDrawOverlays(false);
        // MODE_IGNORED makes usage access count as denied.
        setUsageAccess(AppOpsManager.MODE_IGNORED);
    }

    @After
    public void tearDown() {
        PermissionTypes.types.clear();
        PermissionTypes.types.addAll(savedTypes);
        // Cleared so the target-permission test does not carry over into other tests.
        LaunchConfig.INSTANCE.enabled = false;
        LaunchConfig.targetPermission = null;
        if (PermissionManager.INSTANCE.pollTimer != null) {
            PermissionManager.INSTANCE.pollTimer.timer.cancel();
        }
    }

    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Usage access is read from the GET_USAGE_STATS app op for this uid and package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    private static View row(PermissionRequestActivity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.ll_permissions)).getChildAt(index);
    }

    private static boolean checked(PermissionRequestActivity activity, int index) {
        View row = row(activity, index);
        // A row counts as checked when its tick is visible; the assertion also requires the
        // request button to be gone exactly then, so the two never disagree.
        boolean checked = row.findViewById(R.id.ivPermissionChecked).getVisibility() == View.VISIBLE;
        assertEquals(checked, row.findViewById(R.id.btnRequestPermission).getVisibility() == View.GONE);
        return checked;
    }

    /** The settings screen started since the last call; the guide overlay must have been started with it. */
    private static Intent startedSettings(ShadowActivity shadow) {
        Intent settings = null;
        boolean guide = false;
        // Drains every started activity. The last guide intent seen must carry the info extra, and
        // the last other intent is returned as the settings screen; fails if no such guide was
        // started.
        for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(PermissionGuideActivity.class.getName())) {
                guide = intent.getSerializableExtra(PermissionGuideActivity.extraInfoKey) != null;
            } else {
                settings = intent;
            }
        }
        assertTrue(guide);
        return settings;
    }

    private static String count(PermissionRequestActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_permission_count)).getText().toString();
    }

    @Test
    public void checklistShowsTheFiveItemsWithTheirStates() {
        // Overlay granted here, so rows 0, 1 and 4 are expected checked.
        ShadowSettings.setCanDrawOverlays(true);
        PermissionRequestActivity activity = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();

        ViewGroup list = activity.findViewById(R.id.ll_permissions);
        assertEquals(5, list.getChildCount());
        assertEquals(context.getString(R.string.permission_request_usage_access_title),
                ((TextView) row(activity, 2).findViewById(R.id.tvPermissionTitle)).getText().toString());
        assertEquals(context.getString(R.string.permission_request_usage_access_desc),
                ((TextView) row(activity, 2).findViewById(R.id.tvPermissionDesc)).getText().toString());
        // Background start is allowed through the overlay permission; usage and notification access are missing.
        assertEquals(Arrays.asList(true, true, false, false, true),
                Arrays.asList(checked(activity, 0), checked(activity, 1), checked(activity, 2), checked(activity, 3), checked(activity, 4)));
        // Two of five rows are unchecked and the count reads 2: it counts the missing permissions.
        assertEquals("2", count(activity));
        ActionBar actionBar = activity.getSupportActionBar();
        // Up navigation must be enabled in the action bar.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void requestingAnItemStartsItsSettingsScreenUnderTheGuide() {
        PermissionRequestActivity activity = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Each request click starts its settings screen, and startedSettings also requires the
        // guide to have been started with it.
        row(activity, 2).findViewById(R.id.btnRequestPermission).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, startedSettings(shadow).getAction());

        row(activity, 1).findViewById(R.id.btnRequestPermission).performClick();
        Intent overlay = startedSettings(shadow);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The overlay settings intent names this app through a package: URI.
        assertEquals("package:" + context.getPackageName(), overlay.getDataString());
    }

    @Test
    public void requestAllStartsWithTheFirstMissingPermission() {
        // With overlay granted, rows 0 and 1 hold, so the first missing item is usage access in
        // row 2.
        ShadowSettings.setCanDrawOverlays(true);
        PermissionRequestActivity activity = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();

        ((BottomButtonLayout) activity.findViewById(R.id.btn_request_permission)).getFlashButton().performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, startedSettings(shadowOf(activity)).getAction());
    }

    @Test
    public void grantingMovesTheChainOnToTheNextMissingPermission() throws InterruptedException {
        PermissionRequestActivity activity = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ((BottomButtonLayout) activity.findViewById(R.id.btn_request_permission)).getFlashButton().performClick();
        // Drops the intents from the first request so only those started by the poll are checked.
        shadow.clearNextStartedActivities();

        // Background start and overlay are both granted by the overlay switch: the chain goes on to usage access.
        ShadowSettings.setCanDrawOverlays(true);
        waitForPollAndIdle();
        // The test expects the overlay settings screen after the first poll and usage access only
        // after the second.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, startedSettings(shadow).getAction());
        waitForPollAndIdle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, startedSettings(shadow).getAction());
    }

    @Test
    public void singleRequestBringsTheListBackOnceGranted() throws InterruptedException {
        PermissionRequestActivity activity = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        row(activity, 2).findViewById(R.id.btnRequestPermission).performClick();
        shadow.clearNextStartedActivities();

        waitForPollAndIdle();
        // While usage access stays denied, the poll starts nothing.
        assertEquals(null, shadow.getNextStartedActivity());
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        waitForPollAndIdle();
        // Once granted, the poll starts the checklist again with CLEAR_TOP, which clears
        // activities above an existing checklist instance.
        Intent back = shadow.getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    private static void waitForPollAndIdle() throws InterruptedException {
        // Sleeps 300 ms past one poll period of real time, then runs whatever the poll posted to
        // the main looper.
        Thread.sleep(PermissionManager.POLL_PERIOD_MS + 300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statesRefreshOnResume() {
        ActivityController<PermissionRequestActivity> controller = Robolectric.buildActivity(PermissionRequestActivity.class).setup();
        PermissionRequestActivity activity = controller.get();
        assertFalse(checked(activity, 2));
        // From the start state only row 4 is checked, leaving 4 missing.
        assertEquals("4", count(activity));

        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Pausing and resuming re-reads the states: usage access becomes checked and the count
        // drops from 4 to 3.
        controller.pause().resume();
        assertTrue(checked(activity, 2));
        assertEquals("3", count(activity));
    }

    @Test
    public void closesWhenNothingIsMissing() {
        ShadowSettings.setCanDrawOverlays(true);
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // Listing a component of this package in enabled_notification_listeners grants
        // notification access, so every row holds and the screen finishes during setup.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/.Listener");
        PermissionRequestActivity activity = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void targetPermissionLeavesOutOnlyTheOverlayItemHoweverOftenTheScreenOpens() {
        LaunchConfig.INSTANCE.enabled = true;
        LaunchConfig.targetPermission = "overlay";
        // The screen is opened twice to check that the overlay item is taken out of the shared
        // list only once.
        Robolectric.buildActivity(PermissionRequestActivity.class).setup();
        PermissionRequestActivity activity = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();

        // Four of the five items remain: only the overlay item is left out.
        assertEquals(4, activity.permissionList.size());
        assertEquals(Arrays.asList(PermissionManager.PermissionType.BACKGROUND_START_ACTIVITY, PermissionManager.PermissionType.USAGE_ACCESS,
                PermissionManager.PermissionType.ACCESS_NOTIFICATIONS, PermissionManager.PermissionType.POST_NOTIFICATION), PermissionTypes.types);
    }
}
