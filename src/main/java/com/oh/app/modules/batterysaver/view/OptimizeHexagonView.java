/*
 * Draws a stroke that grows from a fixed point on a fitted path, together with its left-right
 * mirror image. setProgress stores a fraction and requests a redraw. onSizeChanged fits sourcePath
 * into the inset view bounds and creates pathMeasure over the result. onDraw then cuts a segment
 * whose length depends on progress. Because pathMeasure exists only after onSizeChanged, drawing
 * relies on layout having happened first.
 */
package com.oh.app.modules.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.supercleaner.core.CommonUtils2;
import com.quarivik.supercleaner.core.StringDecoder;

public final class OptimizeHexagonView extends View {

    /**
     * 绘制过程进度
     */
    public float progress;
    /**
     * The stored width and height give onDraw the view centre, which is the pivot for the mirrored
     * copy.
     */
    public int viewWidth;
    public int viewHeight;
    public PathMeasure pathMeasure;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path sourcePath = new Path();
    public final Path hexagonPath = new Path();
    public final Path segmentPath = new Path();

    public OptimizeHexagonView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(CommonUtils2.dpToPxScaled(7.3f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        CommonUtils2.parseSvgPath(StringDecoder.decode(""), sourcePath);
    }

    public final float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The segment always starts at 49% of the path length, measured from the path's start.
        float startDis = pathMeasure.getLength() * 0.49f;
        float length = pathMeasure.getLength();
        // Progress is expected to range from 0 to 1. With a length of 1000, progress 0 gives a
        // stop of 490, an empty segment. Progress 0.5 gives 740, and progress 1 gives 990.
        float stopDis = (progress * 0.5f + 0.49f) * length;
        // Passing true makes the extracted segment begin with a moveTo, so it does not join onto
        // an earlier point.
        pathMeasure.getSegment(startDis, stopDis, segmentPath, true);

        canvas.drawPath(segmentPath, paint);

        // draw the mirrored half
        canvas.save();
        // Scaling x by -1 about the centre flips the segment left to right, so the second draw
        // lands on the opposite side.
        canvas.scale(-1f, 1f, viewWidth / 2f, viewHeight / 2f);
        canvas.drawPath(segmentPath, paint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        RectF bounds = new RectF();
        sourcePath.computeBounds(bounds, true);

        RectF targetBounds = new RectF(
                CommonUtils2.dpToPxScaled(7.3f),
                CommonUtils2.dpToPxScaled(7.3f),
                w - CommonUtils2.dpToPxScaled(7.3f),
                h - CommonUtils2.dpToPxScaled(7.3f)
        );

        Matrix matrix = new Matrix();
        matrix.setRectToRect(bounds, targetBounds, Matrix.ScaleToFit.CENTER);

        sourcePath.transform(matrix, hexagonPath);
        // forceClosed is false, so the measured length covers the path as parsed, with no added
        // closing segment.
        pathMeasure = new PathMeasure(hexagonPath, false);
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate can be called from any thread, so progress can be driven from outside the
        // UI thread.
        postInvalidate();
    }
}
