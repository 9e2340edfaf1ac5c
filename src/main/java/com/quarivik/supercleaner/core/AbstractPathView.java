/*
 * Base view that draws two paths, a fill path with fillPaint and a stroke path with shadowPaint,
 * and leaves their geometry to subclasses. Whenever the view's size changes, onSizeChanged hands
 * both reusable Path objects and the new width and height to updatePaths, so subclasses rebuild
 * the geometry in place instead of getting new paths. setFillAlpha and setPositive change the
 * alphas of the two paints and request a redraw. onDraw then paints the stroke path first, only
 * while positive is true, and the fill path over it.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

/**
 * 路径Path绘制
 */
public abstract class AbstractPathView extends View {

    /**
     * 填充路径
     */
    public final Path fillPath = new Path();
    /**
     * 描边路径
     */
    public final Path strokePath = new Path();

    /**
     * 填充路径 画笔
     */
    public final Paint fillPaint;
    /**
     * 阴影 画笔
     */
    public final Paint shadowPaint;

    /**
     * 填充Alpha【0-255】
     */
    public int fillAlpha;
    /**
     * 正向 渲染
     */
    public boolean positive;

    public AbstractPathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
        // 初始化 填充路径 画笔
        Paint localPaint = new Paint();
        localPaint.setAntiAlias(true);
        localPaint.setStyle(Paint.Style.FILL);
        localPaint.setColor(CommonUtils2.getColorRes(R.color.primary_green));
        // The fill starts fully transparent, so none of the fill shows until setFillAlpha or
        // setPositive raises its alpha.
        localPaint.setAlpha(0);
        fillPaint = localPaint;

        // 初始化 阴影 画笔
        localPaint = new Paint();
        localPaint.setAntiAlias(true);
        localPaint.setStyle(Paint.Style.FILL);
        // The shadow colour comes from a decoded string; Color.parseColor throws
        // IllegalArgumentException if it is not a valid colour, which would fail construction.
        localPaint.setColor(Color.parseColor(StringDecoder.decode("")));
        shadowPaint = localPaint;

        // Starts in positive mode, so onDraw includes the stroke path from the first frame.
        positive = true;
    }

    /**
     * 更新 Path
     */
    public abstract void updatePaths(Path fillPath, Path strokePath, int width, int height);

    /*properties*/

    /**
     * 获取 填充Alpha【0-255】
     */
    public final int getFillAlpha() {
        return fillAlpha;
    }

    /**
     * 设置 填充Alpha【0-255】
     */
    public final void setFillAlpha(int fillAlpha) {
        // The value is stored as given, and getFillAlpha returns it unchanged.
        this.fillAlpha = fillAlpha;

        fillPaint.setAlpha(fillAlpha);
        // Shadow alpha falls as the fill alpha rises, with a ceiling of 153: fillAlpha 0 gives
        // 153, 128 gives 127*153/255 = 76.2, truncated to 76, and 255 gives 0.
        shadowPaint.setAlpha((int) ((255 - fillAlpha) * 153 / 255F));

        // postInvalidate may be called from any thread; the redraw happens later on the UI thread.
        postInvalidate();
    }

    /**
     * 设置是否为 正向 渲染
     */
    public final void setPositive(boolean positive) {
        this.positive = positive;
        // Sets the paints to their extremes without touching fillAlpha, so getFillAlpha keeps
        // returning the last value passed to setFillAlpha.
        this.fillPaint.setAlpha(positive ? 255 : 0);
        this.shadowPaint.setAlpha(positive ? 0 : 153);

        postInvalidate();
    }

    /*base*/

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions2.checkNotNull(canvas, StringDecoder.decode(""));
        super.onDraw(canvas);

        if (positive) {
            // Drawn before the fill, so the fill covers any area where the two paths overlap.
            canvas.drawPath(strokePath, shadowPaint);
        }

        canvas.drawPath(fillPath, fillPaint);
    }

    // 每次View的宽高发生变化时 都会回调 此时更新宽高参数
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {

        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // The same final Path instances are passed every time, so whatever the subclass leaves in
        // them is what onDraw paints until the next size change.
        updatePaths(fillPath, strokePath, width, height);
    }
}
