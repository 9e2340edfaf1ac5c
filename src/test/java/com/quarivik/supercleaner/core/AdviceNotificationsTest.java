/*
 * Robolectric tests of the advice notifications. Each test clears NotificationRegistry's private
 * task list by reflection, registers AdviceTask subclasses, changes the condition a task depends
 * on through shadows or stores, and calls NotificationHub.showAdvice to see whether the task is
 * posted under its notification id. setUp puts the install time four days back and two other apps
 * in the process list, so by default only the condition under test holds a task back. Further
 * tests cover the hub's gap between posts, its unlock trigger, dark-shade detection and the
 * immutability of the advice PendingIntents.
 */
package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.oh.app.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The advice notifications as OptApplication's second-process branch joins them: tasks registered with
 * NotificationRegistry, NotificationHub posting the first one whose rules hold. All hidden strings are "", so the
 * tasks' settings keys (and the hidden package name) are "" too.
 */
@RunWith(RobolectricTestRunner.class)
public class AdviceNotificationsTest {

    /**
     * Millisecond spans for shifting install and last-run times.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // the registry is a process-wide singleton: each test registers its own tasks
        Field tasks = NotificationRegistry.class.getDeclaredField("tasks");
        // The field is private, so access must be forced before it is read.
        tasks.setAccessible(true);
        ((List<?>) tasks.get(NotificationRegistry.INSTANCE)).clear();
        // Four days back is past the three-day wait of the virus advice.
        setInstallTime(System.currentTimeMillis() - 4 * DAY);
        runApps("com.example.mail", "com.example.maps");
    }

    private void runApps(String... processNames) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String processName : processNames) {
            processes.add(new ActivityManager.RunningAppProcessInfo(processName, 0, null));
        }
        // Each entry has pid 0 and no package list; only the process name is set.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    // A hub or monitor made in this test's app, as OptApplication makes it (the singletons belong to the first test's app)
    private static void startNew(Class<?> type) throws Exception {
        Constructor<?> create = type.getDeclaredConstructor();
        // The constructor is private; the instance is not kept, and the tests rely only on what
        // constructing it sets up.
        create.setAccessible(true);
        create.newInstance();
    }

    private void setInstallTime(long time) {
        // Edits the package manager's own PackageInfo for this app, so later reads of
        // firstInstallTime see the shifted time.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = time;
    }

    private void assertPosted(AdviceTask task, int id) {
        // The hub must return this exact task object, and it must be the only notification posted.
        assertSame(task, NotificationHub.INSTANCE.showAdvice());
        assertEquals(1, notifications.size());
        assertNotNull(notifications.getNotification(id));
    }

    private void assertNothingPosted() {
        assertNull(NotificationHub.INSTANCE.showAdvice());
        assertEquals(0, notifications.size());
    }

    @Test
    public void wxCleanAdviceNeedsTheHiddenPackage() {
        WxCleanAdviceNotify task = new WxCleanAdviceNotify("");
        NotificationRegistry.INSTANCE.register(task);
        assertNothingPosted();

        // Installing the hidden package is what lets the advice post; task.day then holds the
        // install age in days, 4 from setUp.
        PackageInfo hidden = new PackageInfo();
        hidden.packageName = "";
        hidden.applicationInfo = new ApplicationInfo();
        hidden.applicationInfo.packageName = "";
        shadowOf(app.getPackageManager()).installPackage(hidden);
        assertPosted(task, 860502);
        assertEquals("4", task.day);
    }

    // the home panel scans for junk when it is shown
    private static void scanOnHomePanel() throws InterruptedException {
        HomeCleanView home = Robolectric.buildActivity(MainActivity.class).setup().visible().get().homeCleanView;
        // Up to 200 rounds of 20 ms real sleep plus 100 ms of main-looper time, until the panel's
        // scan has finished.
        for (int i = 0; i < 200 && home.scanning; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void junkCleanAdviceNeedsJunkFoundByTheHomePanelScan() throws Exception {
        NotificationAdvice task = new NotificationAdvice("");
        NotificationRegistry.INSTANCE.register(task);
        scanOnHomePanel();
        assertNothingPosted();

        // A 3,000-byte file in the cache directory is the junk the second scan finds.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "junk.bin"))) {
            out.write(new byte[3000]);
        }
        scanOnHomePanel();
        assertPosted(task, 860504);
        // The message is the scanned total as formatted by SizeFormatter.
        assertEquals(SizeFormatter.INSTANCE.formatSize(JunkRemoveSwitch.totalSize.get(), true), task.message);
    }

    // the phone-boost advice counts the apps running besides this one, each app once
    @Test
    public void phoneBoostAdviceFollowsItsSwitchAndCountsTheRunningApps() {
        // With the advice switch off, nothing posts.
        FeatureSwitch.store.putBoolean(FeatureSwitch.adviseNotifyEnabledKey, false);
        AdviceNotification2 task = new AdviceNotification2("");
        NotificationRegistry.INSTANCE.register(task);
        assertNothingPosted();

        FeatureSwitch.store.putBoolean(FeatureSwitch.adviseNotifyEnabledKey, true);
        // Only this app running leaves no app to count, so nothing posts.
        runApps(app.getPackageName());
        assertNothingPosted();

        // mail, maps and maps:sync run besides this app, yet the count is 2: maps:sync counts with
        // maps and this app is left out.
        runApps(app.getPackageName(), "com.example.mail", "com.example.maps", "com.example.maps:sync");
        assertPosted(task, 860503);
        assertEquals(2, task.pendingCount);
    }

    @Test
    public void virusAdviceWaitsThreeDaysAfterInstall() {
        // One day since install is inside the three-day wait.
        setInstallTime(System.currentTimeMillis() - DAY);
        VirusAdviceTask task = new VirusAdviceTask("");
        NotificationRegistry.INSTANCE.register(task);
        assertNothingPosted();

        setInstallTime(System.currentTimeMillis() - 4 * DAY);
        assertPosted(task, 860505);
    }

    @Test
    public void cpuCoolerAdviceFollowsItsSwitch() {
        FeatureSwitch.store.putBoolean(FeatureSwitch.cpuCoolerSwitch, false);
        CpuCoolerNotificationTask task = new CpuCoolerNotificationTask("");
        NotificationRegistry.INSTANCE.register(task);
        assertNothingPosted();

        // Turning the switch on is the only change before the advice posts.
        FeatureSwitch.store.putBoolean(FeatureSwitch.cpuCoolerSwitch, true);
        assertPosted(task, 860506);
        assertEquals(2, task.adviceCount);
    }

    @Test
    public void batteryAdviceWaitsTwoDaysAfterTheBatterySaverRan() {
        PreferenceStore batterySaver = PreferenceStore.Companion.openStore(LastRunTimer.prefsName);
        // The battery saver last ran an hour ago, inside the two-day wait; three days ago is past
        // it.
        batterySaver.putLong(LastRunTimer.lastRunTimeKey, System.currentTimeMillis() - HOUR);
        AdviceNotifyTask task = new AdviceNotifyTask("");
        NotificationRegistry.INSTANCE.register(task);
        assertNothingPosted();

        batterySaver.putLong(LastRunTimer.lastRunTimeKey, System.currentTimeMillis() - 3 * DAY);
        assertPosted(task, 860507);
    }

    @Test
    public void appLockAdviceWaitsForAnUnlockedScreen() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // A locked keyguard holds the advice back.
        shadowOf(keyguard).setKeyguardLocked(true);
        AdviceNotification task = new AdviceNotification("");
        NotificationRegistry.INSTANCE.register(task);
        assertNothingPosted();

        shadowOf(keyguard).setKeyguardLocked(false);
        assertPosted(task, 860508);
    }

    @Test
    public void clipboardAdviceIsPostedWhenSomethingIsCopied() throws Exception {
        startNew(ClipboardMonitor.class);
        ClipboardRepository.clipboardManager.clearPrimaryClip();
        NotificationRegistry.INSTANCE.register(new ClipboardAdvice(""));
        assertNothingPosted();

        // Copying text posts the clipboard advice without any showAdvice call from the test,
        // through the monitor made above.
        ClipboardRepository.clipboardManager.setPrimaryClip(ClipData.newPlainText("", "secret"));
        assertEquals(1, notifications.size());
        assertNotNull(notifications.getNotification(860509));
    }

    @Test
    public void hubPostsTheFirstValidAdviceOnlyThenKeepsTheGap() {
        // OptApplication's order; with fresh settings the WeChat (no hidden package) and junk (no junk) advices do not hold
        NotificationRegistry.INSTANCE.register(new WxCleanAdviceNotify(""));
        NotificationRegistry.INSTANCE.register(new NotificationAdvice(""));
        NotificationRegistry.INSTANCE.register(new AdviceNotification2(""));
        NotificationRegistry.INSTANCE.register(new NotificationAdvice2(""));
        NotificationRegistry.INSTANCE.register(new VirusAdviceTask(""));
        NotificationRegistry.INSTANCE.register(new CpuCoolerNotificationTask(""));
        NotificationRegistry.INSTANCE.register(new AdviceNotifyTask(""));
        NotificationRegistry.INSTANCE.register(new AdviceNotification(""));
        NotificationRegistry.INSTANCE.register(new ClipboardAdvice(""));

        // The third registered task is the first whose rules hold in the setUp state, since other
        // apps are running.
        AdviceTask posted = NotificationHub.INSTANCE.showAdvice();
        assertTrue(posted instanceof AdviceNotification2);
        assertEquals(1, notifications.size());
        assertNotNull(notifications.getNotification(860503));

        // any advice posted less than the configured two hours ago keeps the others back
        assertNull(NotificationHub.INSTANCE.showAdvice());
        // Even with both the AppSettings timestamp and the last show time an hour back, still
        // inside the two-hour gap, nothing more posts.
        AppSettings.setTimestamp(System.currentTimeMillis() - HOUR);
        AppSettings.store.putLong(AppSettings.lastShowTimeKey, System.currentTimeMillis() - HOUR);
        assertNull(NotificationHub.INSTANCE.showAdvice());
        assertEquals(1, notifications.size());
    }

    @Test
    public void hubRunsWhenTheUserUnlocks() throws Exception {
        // A hub made in this test's app receives ACTION_USER_PRESENT once the main looper idles
        // and posts the unlocked-screen advice.
        startNew(NotificationHub.class);
        NotificationRegistry.INSTANCE.register(new AdviceNotification(""));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(notifications.getNotification(860508));
    }

    @Test
    public void adviceTextIsLightOnADarkNotificationShade() {
        // Default qualifiers give a light shade; after adding night mode the application reports a
        // dark one.
        assertFalse(NotificationColors.isDarkNotification(app));
        RuntimeEnvironment.setQualifiers("+night");
        assertTrue(NotificationColors.isDarkNotification(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void advicePendingIntentsAreImmutable() {
        // Both intents must be immutable; only the receiver one is a broadcast.
        PendingIntent activity = NotificationHelper.createActivityIntent("", 860508);
        PendingIntent receiver = NotificationHelper.createReceiverIntent("", 860508);
        assertTrue(shadowOf(activity).isImmutable());
        assertTrue(shadowOf(receiver).isImmutable());
        assertFalse(shadowOf(activity).isBroadcast());
        assertTrue(shadowOf(receiver).isBroadcast());
    }
}
