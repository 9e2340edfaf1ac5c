/*
 * Animation listener that moves a lock-pattern dot along a straight line from a start point to an
 * end point and redraws the view on every frame.
 */
package com.quarivik.supercleaner.core;

import android.animation.ValueAnimator;

import com.oh.app.modules.applock.view.LockPatternView;

/**
 * This animator moves a dot linearly between a start point and an end point.
 */
public class PatternAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LockPatternView.Dot dot;

    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;

    public final LockPatternView view;

    /**
     * @param dot the dot to animate
     */
    public PatternAnimatorListener(LockPatternView view, LockPatternView.Dot dot,
        float startX, float endX, float startY, float endY) {
        // Arguments arrive as startX, endX, startY, endY, which is not field order, so callers
        // must pass them in that order.
        this.view = view;
        this.dot = dot;

        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, for example from ValueAnimator.ofFloat(0, 1). A
        // t of 0.25 moving from x 0 to x 100 puts the dot at 25.
        float t = (Float) animation.getAnimatedValue();
        dot.x = startX * (1 - t) + endX * t;
        dot.y = startY * (1 - t) + endY * t;
        view.invalidate();
    }
}
