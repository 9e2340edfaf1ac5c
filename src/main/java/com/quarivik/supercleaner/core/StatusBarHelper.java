/*
 * with wraps one activity, and init and layoutFullScreen act on that activity's window;
 * statusBarHeight is static, so every screen reads the height last measured by any helper.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Lays a screen under a transparent status bar and keeps the status bar's height, the inset its content takes. */
public final class StatusBarHelper {
    public static final StatusBarHelper INSTANCE = new StatusBarHelper(null);
    public static int statusBarHeight;

    private final Activity activity;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public void init() {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with the translucent flag cleared and the
        // bar-backgrounds flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void layoutFullScreen() {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimension lookup gives 0 when the dimension is absent; statusBarHeight then
        // keeps its previous value, which is 0 at first.
        if (id > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(id);
        }
    }
}
