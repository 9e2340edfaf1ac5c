/*
 * Strokes a faint white outline of a path that the constructor parses once into sourcePath.
 * onSizeChanged scales that path to fit the view, inset on every side, and stores the result in
 * hexagonPath. onDraw only strokes hexagonPath, so the outline appears only after the view has
 * been given a size.
 */
package com.oh.app.modules.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.core.CommonUtils2;
import com.quarivik.supercleaner.core.StringDecoder;

public final class OptimizeHexagonBackgroundView extends View {

    public final Paint strokePaint;
    public final Path sourcePath;
    public final Path hexagonPath;

    public OptimizeHexagonBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(CommonUtils2.dpToPxScaled(7.3f));
        // An alpha of 46 out of 255 is roughly 18% opacity, which keeps the outline faint behind
        // other content.
        paint.setAlpha(46);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint = paint;
        sourcePath = new Path();
        hexagonPath = new Path();

        CommonUtils2.parseSvgPath(StringDecoder.decode(""), sourcePath);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(hexagonPath, strokePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        RectF bounds = new RectF();
        sourcePath.computeBounds(bounds, true);

        // The inset equals the stroke width, so the stroke, which is centred on the path, stays
        // inside the view.
        RectF targetBounds = new RectF(
                CommonUtils2.dpToPxScaled(7.3f),
                CommonUtils2.dpToPxScaled(7.3f),
                w - CommonUtils2.dpToPxScaled(7.3f),
                h - CommonUtils2.dpToPxScaled(7.3f)
        );

        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio. For example, 100x100 bounds mapped into a 200x300 target
        // scale by 2 and are centred vertically.
        matrix.setRectToRect(bounds, targetBounds, Matrix.ScaleToFit.CENTER);

        sourcePath.transform(matrix, hexagonPath);
    }
}
