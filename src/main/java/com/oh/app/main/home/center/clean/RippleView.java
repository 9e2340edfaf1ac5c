/*
 * Draws one ring per animator in ripples. startRipple appends a 3 s animator and increments
 * activeRipples. Each ring grows from the centre circle's radius out to half the view's smaller
 * side and fades as it goes. RippleEndListener is given this view. On each draw, onDraw trims the
 * list until its size matches activeRipples, so that counter decides how many rings remain.
 */
package com.oh.app.main.home.center.clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;
import com.quarivik.supercleaner.core.RippleEndListener;

import java.util.ArrayList;
import java.util.List;

/** Rings that spread out from the home panel's centre, one per breath of the centre view. */
public final class RippleView extends View {
    public int activeRipples;
    private final List<ValueAnimator> ripples = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        paint.setColor(context.getResources().getColor(R.color.main_home_ripple));
    }

    public void startRipple() {
        ValueAnimator ripple = ValueAnimator.ofFloat(0.0f, 1.0f);
        ripple.setDuration(3000);
        // A frame of any ripple redraws all of the rings.
        ripple.addUpdateListener(animation -> invalidate());
        ripple.addListener(new RippleEndListener(this));
        ripples.add(ripple);
        activeRipples++;
        ripple.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minRadius = getResources().getDimension(R.dimen.main_home_center_size) / 2;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // Only the newest activeRipples rings are still spreading.
        while (ripples.size() > activeRipples) {
            // startRipple appends, so removing index 0 drops the oldest rings first.
            ripples.remove(0);
        }
        for (ValueAnimator ripple : ripples) {
            float fraction = ripple.getAnimatedFraction();
            // Alpha runs from 255 down to 0 as the ring spreads; a fraction of 0.5 gives 127.
            paint.setAlpha((int) (255 * (1 - fraction)));
            // With minRadius 100, maxRadius 300 and fraction 0.25, the ring is drawn at radius
            // 150.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, minRadius + (maxRadius - minRadius) * fraction, paint);
        }
    }
}
