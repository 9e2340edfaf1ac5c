/*
 * Draws a horizontal progress bar as two rectangles: a background that fills the whole view, then
 * a fill from the left edge whose width is progress times the view width. setProgress stores the
 * fraction and calls postInvalidate, so it can be called from threads other than the UI thread.
 */
package com.oh.app.modules.wifisecurity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.core.Preconditions2;
import com.quarivik.supercleaner.core.StringDecoder;
import com.oh.app.R;

public final class ScanProgressBar
extends View {
    public final Paint backgroundPaint;
    /**
     * Fraction of the width to fill; for example 0.5 on a 400px-wide view fills 200px. The value
     * is not clamped.
     */
    public float progress;
    public final Paint progressPaint;

    public ScanProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.white_40_transparent));
        paint.setStyle(Paint.Style.FILL);
        this.backgroundPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.white_100_transparent));
        paint.setStyle(Paint.Style.FILL);
        this.progressPaint = paint;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions2.checkParameterIsNotNull(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);
        canvas.drawRect(0.0f, 0.0f, this.getWidth(), this.getHeight(), this.backgroundPaint);
        // Drawn after the background so the filled part covers it.
        canvas.drawRect(0.0f, 0.0f, this.getWidth() * this.progress, this.getHeight(), this.progressPaint);
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        this.postInvalidate();
    }
}
