/*
 * Robolectric tests of the permission guide screen, launched with the same intent
 * PermissionRequestActivity starts when the usage access row's button is clicked. One test waits
 * for the Lottie animation to load and checks that a touch closes the screen. The other checks
 * that starting without that intent fails with a NullPointerException.
 */
package com.oh.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RobolectricTestRunner;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;
import com.quarivik.supercleaner.core.PermissionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideActivityTest {

    @After
    public void tearDown() {
        // The permission flow can start PermissionManager's poll timer; cancelling it keeps it
        // from firing into later tests.
        if (PermissionManager.INSTANCE.pollTimer != null) {
            PermissionManager.INSTANCE.pollTimer.timer.cancel();
        }
    }

    /** The guide intent the permission flow starts when the usage access row is requested. */
    private static Intent guideIntentFromTheRequestFlow() {
        // Row 2 of the checklist is the usage access item.
        PermissionRequestActivity requestActivity = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        ((ViewGroup) requestActivity.findViewById(R.id.ll_permissions)).getChildAt(2)
                .findViewById(R.id.btnRequestPermission).performClick();
        // Skips intents with no component, such as action-only settings intents, and returns the
        // first explicit one.
        for (Intent intent; (intent = shadowOf(requestActivity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        // null when no explicit activity was started.
        return null;
    }

    @Test
    public void guideOpensLoadsItsAnimationAndATouchClosesIt() throws InterruptedException {
        PermissionGuideActivity activity = Robolectric.buildActivity(PermissionGuideActivity.class, guideIntentFromTheRequestFlow())
                .setup().visible().get();
        LottieAnimationView lottieView = activity.findViewById(R.id.lottie_view);
        // Sleeps 20 ms and idles the main looper, up to 100 times (about two seconds), until a
        // composition is set.
        for (int i = 0; i < 100 && lottieView.getComposition() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(lottieView.getComposition());
        // The composition listener switched to hardware rendering; the animation played (instantly on this host).
        assertEquals(View.LAYER_TYPE_HARDWARE, lottieView.getLayerType());
        assertTrue(lottieView.getProgress() > 0f);
        assertFalse(activity.isFinishing());

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN on the touch view is enough to finish the activity.
        activity.findViewById(R.id.touch_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideNeedsTheRequestOfTheFlow() {
        // Without the extra put in by the request flow, setup fails.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(PermissionGuideActivity.class).setup());
    }
}
