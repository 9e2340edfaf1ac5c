/*
 * Draws a filled circle with a centred label: the scanning text while isRunning, otherwise the
 * clean text. The circle's radius grows with breath, which breathAnimator drives. The breath
 * starts on attach and when scanning stops, and is cancelled when scanning starts or the view
 * detaches. CenterViewAnimatorListener receives the animator's events along with this view.
 * handler, callback, forward and backward are public and unused within this class. Detaching drops
 * every message posted to handler.
 */
package com.oh.app.main.home.center.clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;
import com.oh.app.view.VisibilityAnimator;
import com.quarivik.supercleaner.core.CenterViewAnimatorListener;

/**
 * The home panel's centre button: a circle that breathes (grows and shrinks once, then again 3.1 s after) while no scan
 * runs. Each breath tells its callback, which sends out a ripple.
 */
public final class CenterView extends View {
    public interface Callback {
        void onStart();
    }

    /**
     * Read by onDraw to pick the label and by onAttachedToWindow to decide whether to start
     * breathing.
     */
    public boolean isRunning;
    public boolean forward;
    public boolean backward;
    /**
     * Main-looper handler; onDetachedFromWindow drops all its pending messages, so none run after
     * the view leaves the window.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Callback callback;
    private boolean quietBreath;
    private float breath;
    private final ValueAnimator breathAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(context.getResources().getColor(R.color.main_home_center));
        textPaint.setColor(context.getResources().getColor(R.color.main_home_center_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 22);
        // With one repeat in REVERSE mode, a single start goes 0 to 1 over 1 s and back to 0 over
        // the next 1 s: one grow and one shrink.
        breathAnimator.setDuration(1000);
        breathAnimator.setRepeatCount(1);
        breathAnimator.setRepeatMode(ValueAnimator.REVERSE);
        breathAnimator.addUpdateListener(animation -> {
            breath = (float) animation.getAnimatedValue();
            invalidate();
        });
        breathAnimator.addListener(new CenterViewAnimatorListener(this));
    }

    public void setBreathListener(Callback breathListener) {
        callback = breathListener;
    }

    public void setActionListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** While scanning the circle stands still; the breath comes back when the scan stops. */
    public void setScanning(boolean scanning) {
        isRunning = scanning;
        if (scanning) {
            // cancel leaves breath at its last value, so the circle keeps whatever size it had at
            // that moment.
            breathAnimator.cancel();
        } else {
            startRefresh();
        }
        invalidate();
    }

    public void setQuietBreath(boolean quiet) {
        quietBreath = quiet;
    }

    public void setVisibleAnimated(boolean visible, boolean animated) {
        VisibilityAnimator.apply(this, visible, animated);
    }

    public void startRefresh() {
        // This check lets attach and setScanning(false) both call in without restarting a breath
        // already in progress.
        if (!breathAnimator.isRunning()) {
            breathAnimator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isRunning) {
            startRefresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        breathAnimator.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dimension is the circle's diameter, so halving gives the resting radius.
        float radius = getResources().getDimension(R.dimen.main_home_center_size) / 2;
        // With breath 1, a 100 px radius becomes 108 px, or 103 px when quietBreath is set; with
        // breath 0 it stays 100.
        radius *= 1 + breath * (quietBreath ? 0.03f : 0.08f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        String word = getContext().getString(isRunning ? R.string.main_home_center_scanning : R.string.main_home_center_clean);
        // Subtracting half of ascent plus descent centres the glyphs on the view's middle, instead
        // of sitting the baseline there.
        canvas.drawText(word, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
