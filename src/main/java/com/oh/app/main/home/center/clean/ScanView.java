/*
 * While scanning is true, draws a full-width horizontal line at progress times the height.
 * scanAnimator moves progress from 0 to 1 over 1.5 s and invalidates on each frame.
 * ScanAnimatorListener receives the animator's events along with this view. scanning, progress,
 * scanAnimator and scanListener are public fields. Detaching clears scanning and cancels the
 * animator.
 */
package com.oh.app.main.home.center.clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;
import com.oh.app.view.VisibilityAnimator;
import com.quarivik.supercleaner.core.ScanAnimatorListener;

/** The sweeping scan line over the home panel's centre; one sweep per run of its animator, repeated while scanning. */
public final class ScanView extends View {
    public interface ScanListener {
        void onScanStart();

        void onScanStop();
    }

    public boolean scanning;
    public float progress;
    public ValueAnimator scanAnimator;
    public ScanListener scanListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.main_home_scan));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
        // One run is one sweep from top to bottom; no repeat count is set here.
        scanAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        scanAnimator.setDuration(1500);
        scanAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        scanAnimator.addListener(new ScanAnimatorListener(this));
    }

    public void setScanListener(ScanListener listener) {
        scanListener = listener;
    }

    public void setVisibleAnimated(boolean visible, boolean animated) {
        VisibilityAnimator.apply(this, visible, animated);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scanning) {
            // For example, height 400 and progress 0.25 put the line at y 100; progress 1 puts it
            // on the bottom edge.
            float y = getHeight() * progress;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so that a later draw shows no line, whatever value progress was left at by the
        // cancel.
        scanning = false;
        scanAnimator.cancel();
    }
}
