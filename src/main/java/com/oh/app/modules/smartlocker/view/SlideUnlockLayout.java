/*
 * Tracks a touch from its down point. Once the finger passes touch slop, mostly rightward or
 * upward and only in an enabled direction, the layout takes the gesture, records that direction
 * and scrolls its content to follow. On up or cancel after a slide has begun, it reports
 * SLIDE_RIGHT or SLIDE_UP if the finger went past a third of the width or height, and
 * SLIDE_CANCELLED otherwise. Both touch methods share downX, downY and direction, and both choose
 * the direction through startSlide.
 */
package com.oh.app.modules.smartlocker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The smart locker's root layout: its content follows a finger sliding right (or up) and, when the
 * finger is lifted, the listener learns whether the slide went far enough to unlock.
 */
public class SlideUnlockLayout extends FrameLayout {
    /** The slide ended short of the unlock distance. */
    public static final int SLIDE_CANCELLED = 0;
    /**
     * These values also fill the direction field, where 0 means no direction has been chosen yet.
     */
    public static final int SLIDE_UP = 1;
    public static final int SLIDE_RIGHT = 2;

    public interface OnSlideListener {
        void onSlide(int type);
    }

    /**
     * Set once a slide starts; nothing in this class sets it back to false.
     */
    public boolean sliding;
    private boolean upEnabled = true;
    private boolean rightEnabled = true;
    private OnSlideListener slideListener;
    /**
     * The device-scaled distance in pixels a finger must move before the gesture counts as a
     * slide.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private int direction;

    public SlideUnlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setUpEnabled(boolean enabled) {
        upEnabled = enabled;
    }

    public void setRightEnabled(boolean enabled) {
        rightEnabled = enabled;
    }

    public void setSlideListener(OnSlideListener listener) {
        slideListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The down event is left for the children; the layout only records where it happened.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            direction = 0;
            return false;
        }
        // Returns true and steals the gesture from the child once startSlide picks a direction;
        // the events after that go to onTouchEvent.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && startSlide(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Computed from the previous down point; the ACTION_DOWN branch ignores these values and
        // resets the point.
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                direction = 0;
                // Returning true on down keeps the rest of the gesture coming here when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Until a direction is chosen, moves are consumed without scrolling.
                if (direction == 0 && !startSlide(event)) {
                    return true;
                }
                if (direction == SLIDE_RIGHT) {
                    // A negative scroll x draws the content shifted right. dx 150 scrolls to -150,
                    // and dx -40 clamps to 0, so the content never moves left of its start.
                    scrollTo((int) -Math.max(0, dx), 0);
                } else {
                    // A positive scroll y moves the content up by how far the finger has risen;
                    // moving down clamps at 0.
                    scrollTo(0, (int) Math.max(0, -dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (direction != 0) {
                    // For example, with width 900 a right slide counts as far only when dx is over
                    // 300.
                    boolean far = direction == SLIDE_RIGHT ? dx > getWidth() / 3f : -dy > getHeight() / 3f;
                    // A cancel always reports SLIDE_CANCELLED, even past the threshold.
                    int type = far && event.getActionMasked() == MotionEvent.ACTION_UP ? direction : SLIDE_CANCELLED;
                    direction = 0;
                    if (slideListener != null) {
                        slideListener.onSlide(type);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startSlide(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        // The move must pass the slop and outweigh the other axis. With slop 24, dx 30 and dy -10
        // picks right; dx 10 and dy -30 picks up; dx 30 and dy -30 picks neither yet.
        if (rightEnabled && dx > touchSlop && dx > Math.abs(dy)) {
            direction = SLIDE_RIGHT;
        } else if (upEnabled && -dy > touchSlop && -dy > Math.abs(dx)) {
            direction = SLIDE_UP;
        } else {
            return false;
        }
        sliding = true;
        return true;
    }
}
