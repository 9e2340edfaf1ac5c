package com.quarivik.supercleaner.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScratchH7Test {
    public static class NewsScreen extends SmartLockerNewsActivity {}
    public static class AdScreen extends InterstitialAdActivity {}

    @Test
    public void news() {
        ActivityController<NewsScreen> c = Robolectric.buildActivity(NewsScreen.class).setup();
        NewsScreen a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("percent=" + ((TextView) a.findViewById(com.oh.app.R.id.battery_level_label)).getText());
        System.out.println("status=" + ((TextView) a.findViewById(com.oh.app.R.id.desc_label_1)).getText());
        System.out.println("time=" + ((TextView) a.findViewById(com.oh.app.R.id.desc_label_2)).getText());
        a.findViewById(com.oh.app.R.id.news_screen_menu).performClick();
        System.out.println("menu showing=" + a.menuWindow.isShowing());
        a.menuWindow.getContentView().findViewById(com.oh.app.R.id.close_screen_lock_view).performClick();
        System.out.println("finishing=" + a.isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void slide() {
        ActivityController<NewsScreen> c = Robolectric.buildActivity(NewsScreen.class).setup().visible();
        NewsScreen a = c.get();
        View root = a.findViewById(com.oh.app.R.id.root_view);
        System.out.println("root w=" + root.getWidth());
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 10, 200, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 2, 40, 200, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 2, 60, 200, 0));
        System.out.println("short scrollX=" + root.getScrollX());
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 1, 60, 200, 0));
        System.out.println("short finishing=" + a.isFinishing() + " scrollX=" + root.getScrollX());
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 10, 200, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 2, 40, 200, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 2, 300, 200, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 1, 300, 200, 0));
        System.out.println("long finishing=" + a.isFinishing());
        System.out.println("broadcasts=" + shadowOf(a.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void ad() {
        ActivityController<AdScreen> c = Robolectric.buildActivity(AdScreen.class).setup();
        System.out.println("ad finishing=" + c.get().isFinishing());
    }
}
