/*
 * Sets a TextView's text to the formatted form of a day, either at once or as a two-phase slide.
 * In the first phase the old text moves away and fades out, and in the second the new text comes
 * in from the opposite side and fades in. Each phase takes half the platform's short animation
 * time, and the axis follows direction. selectedDay remembers the last day shown so that the next
 * call can choose which way to slide.
 */
package com.quarivik.supercleaner.core;

import android.animation.Animator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * 用于动画化显示文本的类。
 */
public class DayTextAnimator {

    public final TextView textView;

    @NonNull
    public DayFormatter formatter = DayFormatter.DEFAULT;

    public final Interpolator interpolator;
    public final int animationDuration;
    public final int halfDuration;

    /**
     * Additional translation/offset to be added to textview when animating.
     */
    public final int offsetPx;

    /**
     * 1 animates along X (horizontal), any other value along Y (vertical).
     */
    public int direction;
    public long animationTimestamp;
    public CalendarDay selectedDay;

    public DayTextAnimator(TextView textView) {
        this.interpolator = new DecelerateInterpolator(2f);
        this.animationTimestamp = 0;
        this.selectedDay = null;
        this.direction = 0;

        this.textView = textView;
        Resources res = textView.getResources();
        animationDuration = 400;
        // Both phases use this value, so a full change lasts about one platform short animation
        // time.
        halfDuration = res.getInteger(android.R.integer.config_shortAnimTime) / 2;
        // 20 dp converted to pixels, which is 60 px on a density-3 screen.
        offsetPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, res.getDisplayMetrics());
    }

    /**
     * Animate the selected day string
     *
     * @param day day to display
     * @param animate false to set the text directly, true to animate the change
     */
    public final void animateDay(final long currentTimestamp, final CalendarDay day, final boolean animate) {
        // A change that arrives mid-animation cancels it and restores offset and alpha, so the new
        // change starts from a view at rest.
        textView.animate().cancel();
        if (direction == 1) {
            textView.setTranslationX(0);
        } else {
            textView.setTranslationY(0);
        }
        textView.setAlpha(1f);
        animationTimestamp = currentTimestamp;

        final CharSequence text = formatter.format(day);
        // With no previous day there is nothing to slide away, so the text is set directly.
        if (!animate || selectedDay == null) {
            textView.setText(text);
        } else {
            //out
            final int offSet = offsetPx * (selectedDay.Ꮆ.ᕈ(day.Ꮆ) ? 1 : -1);

            // offSet is +offsetPx when the check on the previous and new day holds, else
            // -offsetPx. With 60 px the old text moves to -60, and the new text starts at +60 and
            // slides back to 0.
            ViewPropertyAnimator out = textView.animate();
            if (direction == 1) {
                out.translationX(-1 * offSet);
            } else {
                out.translationY(-1 * offSet);
            }
            out.alpha(0)
                    .setDuration(halfDuration)
                    .setInterpolator(interpolator)
                    .setListener(new oe1() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // On cancel the view snaps back to zero offset and full opacity.
                            if (direction == 1) {
                                textView.setTranslationX(0);
                            } else {
                                textView.setTranslationY(0);
                            }
                            textView.setAlpha(1);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The text changes only once the old text is invisible, and the view
                            // jumps to the opposite side before sliding in.
                            textView.setText(text);
                            if (direction == 1) {
                                textView.setTranslationX(offSet);
                            } else {
                                textView.setTranslationY(offSet);
                            }
                            //in
                            ViewPropertyAnimator in = textView.animate();
                            if (direction == 1) {
                                in.translationX(0);
                            } else {
                                in.translationY(0);
                            }
                            in.alpha(1)
                                    .setDuration(halfDuration)
                                    .setInterpolator(interpolator)
                                    .setListener(new oe1())
                                    .start();
                        }
                    })
                    .start();
        }

        // This is recorded in both branches, so the next call compares against the day just shown.
        selectedDay = day;
    }


}
