package com.oh.app.view;

import android.view.View;

/** Shows or hides a view of the home panel, fading it when animated. */
public final class VisibilityAnimator {
    private VisibilityAnimator() {
    }

    public static void apply(View view, boolean visible, boolean animated) {
        view.animate().cancel();
        if (!animated) {
            view.setAlpha(visible ? 1.0f : 0.0f);
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(visible ? 1.0f : 0.0f).setDuration(300)
                .withEndAction(() -> view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE)).start();
    }
}
