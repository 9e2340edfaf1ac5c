/*
 * While isFlashing, each draw puts a gradient shader on the text paint and asks for the next
 * frame, so the light moves with the clock rather than with an animator. Otherwise the shader is
 * removed. The class has no method to stop flashing, and isFlashing is public.
 */
package com.oh.app.modules.smartlocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/** The "slide to unlock" hint: a light sweeps over its text while it is flashing. */
public class SlideFlashView extends TextView {
    private static final long SWEEP_MILLIS = 2000;

    public boolean isFlashing;

    public SlideFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startFlashing() {
        isFlashing = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isFlashing && getWidth() > 0) {
            float width = getWidth();
            // The cycle repeats every 2 s. For a 200 px view, offset runs from -100 at the start
            // to nearly 300 at the end, so the band enters past the left edge and leaves past the
            // right; at 500 ms it is 0.
            float offset = (SystemClock.uptimeMillis() % SWEEP_MILLIS) / (float) SWEEP_MILLIS * 2 * width - width / 2;
            int color = getCurrentTextColor();
            // The band is half the view wide, going text colour, white, text colour; CLAMP keeps
            // the text colour outside the band.
            getPaint().setShader(new LinearGradient(offset, 0, offset + width / 2, 0,
                    new int[]{color, Color.WHITE, color}, null, Shader.TileMode.CLAMP));
            super.onDraw(canvas);
            // Asks for the next animation frame, so the sweep keeps running for as long as
            // isFlashing stays true.
            postInvalidateOnAnimation();
        } else {
            // Clearing the shader brings back plain text once flashing stops.
            getPaint().setShader(null);
            super.onDraw(canvas);
        }
    }
}
