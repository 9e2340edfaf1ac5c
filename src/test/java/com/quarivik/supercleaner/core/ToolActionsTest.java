/*
 * Checks that each tool action does its one job when invoked: three start a screen, read back from
 * the Robolectric shadow of the activity, and one deletes a cache directory.
 */
package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.batterysaver.BatterySaverScanActivity;
import com.oh.app.modules.downloadcleaner.DownloadCleanerActivity;
import com.oh.app.modules.spaceclean.SpaceCleanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ToolActionsTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the
     * deletions here stay inside it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void actionsOpenTheirScreens() {
        // Under Robolectric, startActivity on this activity is only recorded by its shadow, which
        // the checks read back.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new OpenSpaceCleanAction(new ReceiverHolder(activity)).invoke();
        // getNextStartedActivity removes intents in start order, so each later call reads the next
        // action's intent.
        Intent spaceClean = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpaceCleanActivity.class.getName(), spaceClean.getComponent().getClassName());
        // Compares the flags for exact equality, so any added flag, such as
        // FLAG_ACTIVITY_NEW_TASK, fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, spaceClean.getFlags());

        new OpenDownloadCleanerAction(new ActionOwner(activity)).invoke();
        assertEquals(DownloadCleanerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        new CacheResetAction(new ReceiverHolder(activity)).invoke();
        assertEquals(BatterySaverScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheDeletesTheWholeDirectory() throws IOException {
        File dir = folder.newFolder("cache");
        // A subfolder holding a file makes the directory non-empty at two levels, so only a
        // recursive delete passes.
        new File(dir, "sub").mkdirs();
        new File(dir, "sub/a.tmp").createNewFile();
        new File(dir, "b.tmp").createNewFile();

        new ClearCacheAction(new CacheOwner(dir)).invoke();

        // Checks that the directory itself is gone, not just emptied.
        assertFalse(dir.exists());
    }
}
