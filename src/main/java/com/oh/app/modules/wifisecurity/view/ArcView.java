/*
 * Draws a 270-degree gauge as two arcs on one oval: a wider background stroke and a narrower
 * progress stroke over it, both starting at 134 degrees. animateToAngle runs a linear
 * ValueAnimator from currentAngle to the target, and each frame goes through updateAngle, which
 * stores sweepAngle, redraws and reports the angle to the listener. currentAngle changes only when
 * an animation ends or a forced call interrupts one, while sweepAngle follows every frame. The
 * animating flag is set by the animator's start and end callbacks and makes unforced requests wait
 * for the running animation.
 */
package com.oh.app.modules.wifisecurity.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RequiresApi;

import com.quarivik.supercleaner.core.CommonUtils2;
import com.quarivik.supercleaner.core.NoResult;
import com.quarivik.supercleaner.core.OneArgFunction;
import com.quarivik.supercleaner.core.Preconditions2;
import com.quarivik.supercleaner.core.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ArcView
extends View {
    /**
     * Optional callback that receives each frame's sweep angle after the view is invalidated.
     */
    public OneArgFunction<? super Float, NoResult> angleListener;
    public final Paint arcPaint;
    /**
     * True from the animator's start callback to its end callback; while it is set, animateToAngle
     * does nothing unless forced.
     */
    public AtomicBoolean animating;
    public ValueAnimator animator;
    /**
     * Angle where the last animation finished, or where a forced interruption left the arc; it is
     * the start value of the next animation.
     */
    public float currentAngle;
    public final Paint progressPaint;
    /**
     * Degrees per millisecond, used to set the duration, so 90 degrees takes 300 ms.
     */
    public float speed;
    /**
     * Sweep of the progress arc in degrees, measured clockwise from 134 and read by onDraw.
     */
    public float sweepAngle;

    public ArcView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
        paint.setStrokeWidth(CommonUtils2.dpToPxScaled(18.0f));
        paint.setStyle(Paint.Style.STROKE);
        this.arcPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
        // The progress stroke is 4dp narrower than the background stroke, so it sits inside it.
        paint.setStrokeWidth(CommonUtils2.dpToPxScaled(14.0f));
        paint.setStyle(Paint.Style.STROKE);
        this.progressPaint = paint;
        this.animating = new AtomicBoolean(false);
        this.speed = 0.3f;
    }

    /**
     * Stores each frame's value as the sweep, schedules a redraw and then notifies the listener; a
     * null animated value throws NullPointerException instead.
     */
    public static final void updateAngle(ArcView arcView, ValueAnimator valueAnimator) {
        Preconditions2.checkParameterIsNotNull(arcView, StringDecoder.decode(""));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue != null) {
            arcView.sweepAngle = (Float)animatedValue;
            arcView.invalidate();
            if (arcView.angleListener != null) {
                arcView.angleListener.invoke(Float.valueOf(arcView.sweepAngle));
            }
            return;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    @Override
    @RequiresApi(value=Build.VERSION_CODES.LOLLIPOP)
    public void onDraw(Canvas canvas) {
        Preconditions2.checkParameterIsNotNull(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);
        // Both arcs share an oval inset 24dp on the left, top and right, but only 60 raw pixels at
        // the bottom. Starting at 134 and sweeping 270 ends at 44 degrees, which leaves a
        // 90-degree gap at the bottom.
        canvas.drawArc(CommonUtils2.dpToPxScaled(24.0f), CommonUtils2.dpToPxScaled(24.0f), this.getWidth() - CommonUtils2.dpToPxScaled(24.0f), this.getHeight() - 60.0f, 134.0f, 270.0f, false, this.arcPaint);
        // Drawn second so the progress covers the background arc.
        canvas.drawArc(CommonUtils2.dpToPxScaled(24.0f), CommonUtils2.dpToPxScaled(24.0f), this.getWidth() - CommonUtils2.dpToPxScaled(24.0f), this.getHeight() - 60.0f, 134.0f, this.sweepAngle, false, this.progressPaint);
    }

    public final void setAngleProgressListener(OneArgFunction<? super Float, NoResult> oneArgFunction) {
        Preconditions2.checkParameterIsNotNull(oneArgFunction, StringDecoder.decode(""));
        this.angleListener = oneArgFunction;
    }

    public final void setProgressColor(int color) {
        this.progressPaint.setColor(color);
    }

    public final void animateToAngle(float angle, boolean force) {
        // A running animation is only interrupted when forced; the new one starts where the arc stands.
        if ((force || !this.animating.get()) && angle != this.currentAngle) {
            // Listeners are removed before cancel so that the end callback cannot set currentAngle
            // to the old target; currentAngle is then taken from the last frame shown.
            if (this.animator != null && this.animating.get()) {
                this.animator.removeAllListeners();
                this.animator.cancel();
                this.currentAngle = this.sweepAngle;
            }
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(this.currentAngle, angle);
            this.animator = valueAnimator;
            // Duration is the distance divided by speed, so going from 0 to 180 at 0.3 gives 600
            // ms.
            valueAnimator.setDuration((long)(Math.abs(angle - this.currentAngle) / this.speed));
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    ArcView.this.currentAngle = angle;
                    ArcView.this.animating.set(false);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    ArcView.this.animating.set(true);
                }
            });
            valueAnimator.addUpdateListener(animation -> updateAngle(this, animation));
            valueAnimator.start();
        }
    }
}
