/*
 * Draws a white rounded outline for the battery body, a solid cap on the right, and an inner fill
 * bar whose width follows percent. setPercent clamps the value and redraws the view.
 */
package com.oh.app.modules.smartlocker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A battery outline filled to the battery level, shown on the smart locker while charging. */
public class BatteryLevelView extends View {
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int percent;

    public BatteryLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * density);
        outlinePaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FF0BA360"));
    }

    public void setPercent(int percent) {
        // For example, 130 becomes 100 and -5 becomes 0, so the fill never runs past the body.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = outlinePaint.getStrokeWidth();
        // The cap takes a twelfth of the width; a 120 px view gets a 10 px cap, and the body's
        // right edge is at 110.
        float capWidth = getWidth() / 12f;
        float bodyRight = getWidth() - capWidth;
        // Insetting by half the stroke keeps the whole outline stroke inside the view's bounds.
        rect.set(stroke / 2, stroke / 2, bodyRight - stroke / 2, getHeight() - stroke / 2);
        canvas.drawRoundRect(rect, stroke, stroke, outlinePaint);
        // The cap covers the middle third of the height.
        canvas.drawRect(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, fillPaint);
        // The fill starts 1.5 strokes in, clear of the outline. At density 2 the stroke is 4 and
        // the inset 6; with bodyRight 110, fullWidth is 98, so 50% fills 49 px.
        float inset = stroke * 1.5f;
        float fullWidth = bodyRight - 2 * inset;
        canvas.drawRect(inset, inset, inset + fullWidth * percent / 100f, getHeight() - inset, fillPaint);
    }
}
