/*
 * Draws a translucent band that slides across the button. startFlash starts one endless 1.5-second
 * animator whose updates store the progress and redraw. onDraw paints the band from that progress.
 * Detaching cancels the animator and resets the progress, so the band vanishes and a later
 * startFlash can start it again.
 */
package com.oh.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatButton;

/** The bottom button: a light band sweeps across it again and again once startFlash() is called. */
public final class FlashButton extends AppCompatButton {
    private final Paint flashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator flashAnimator;
    /**
     * A negative value means no flash is running, and onDraw then paints only the button.
     */
    private float flashProgress = -1f;

    public FlashButton(Context context) {
        super(context);
        flashPaint.setColor(0x55FFFFFF);
    }

    public void startFlash() {
        if (flashAnimator != null) {
            return;
        }
        flashAnimator = ValueAnimator.ofFloat(0f, 1f);
        flashAnimator.setDuration(1500L);
        flashAnimator.setRepeatCount(ValueAnimator.INFINITE);
        flashAnimator.addUpdateListener(animation -> {
            flashProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        flashAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (flashAnimator != null) {
            flashAnimator.cancel();
            flashAnimator = null;
            flashProgress = -1f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (flashProgress >= 0f) {
            float bandWidth = getWidth() / 4f;
            // The band slides from fully off the left edge to fully off the right. For a width of
            // 400 the band is 100 wide, and its left edge goes from -100 at progress 0 to 150 at
            // 0.5 and 400 at 1.
            float left = -bandWidth + (getWidth() + bandWidth) * flashProgress;
            canvas.drawRect(left, 0f, left + bandWidth, getHeight(), flashPaint);
        }
    }
}
