/*
 * Supplies the outline for a path-animating view. updatePaths draws one closed figure, laid out in
 * a 72 by 72 unit box, into both the animated and the displayed path, then maps it onto the view
 * size. The constructor's flag bits decide whether the XML attributes and the default style reach
 * the superclass.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;

public final class IconDrawable extends AbstractPathView {

    @Override
    public void updatePaths(Path animatePath, Path showPath, int width, int height) {
        Preconditions2.checkNotNull(animatePath, StringDecoder.decode(""));
        Preconditions2.checkNotNull(showPath, StringDecoder.decode(""));

        // Reset first, so repeated calls replace the outline instead of appending to it.
        animatePath.reset();
        // Coordinates stay roughly within 6 to 66 on both axes, leaving about a 6-unit margin
        // inside the 72-unit box. The figure starts and ends at (61.02, 52.741).
        animatePath.moveTo(61.02f, 52.741f);
        animatePath.lineTo(47.764f, 47.575f);
        animatePath.cubicTo(47.764f, 47.575f, 45.236f, 46.593f, 44.254f, 45.628f);
        animatePath
                .cubicTo(43.623f, 45.008f, 43.668f, 43.544f, 44.227f, 41.674f);
        animatePath.cubicTo(44.785f, 39.804f, 51.581f, 32.206f, 51.581f, 25.303f);
        animatePath.cubicTo(51.581f, 14.643f, 44.573f, 6f, 35.929f, 6f);
        animatePath.cubicTo(27.285f, 6f, 20.277f, 14.643f, 20.277f, 25.304f);
        animatePath.cubicTo(20.277f, 31.915f, 26.333f, 39.797f, 27.08f, 41.229f);
        animatePath.cubicTo(27.828f, 42.662f, 27.646f, 44.845f, 27.055f, 45.506f);
        animatePath.cubicTo(26.169f, 46.5f, 22.93f, 47.496f, 22.93f, 47.496f);
        animatePath.lineTo(10.979f, 52.821f);
        animatePath.cubicTo(8.188f, 53.825f, 6f, 56.458f, 6f, 59.428f);
        animatePath.lineTo(6f, 60.838f);
        animatePath.cubicTo(6f, 64.08f, 8.633f, 66.064f, 11.869f, 66.064f);
        animatePath.lineTo(31.913f, 66.064f);
        animatePath.lineTo(38.783f, 66.064f);
        animatePath.lineTo(60.13f, 66.064f);
        animatePath.cubicTo(63.367f, 66.064f, 66f, 64.08f, 66f, 60.838f);
        animatePath.lineTo(66f, 59.428f);
        animatePath.cubicTo(66f, 56.457f, 63.813f, 53.743f, 61.02f, 52.741f);
        animatePath.lineTo(61.02f, 52.741f);
        animatePath.close();

        // showPath receives the identical figure, so after this call the two paths hold the same
        // geometry.
        showPath.reset();
        showPath.moveTo(61.02f, 52.741f);
        showPath.lineTo(47.764f, 47.575f);
        showPath.cubicTo(47.764f, 47.575f, 45.236f, 46.593f, 44.254f, 45.628f);
        showPath.cubicTo(43.623f, 45.008f, 43.668f, 43.544f, 44.227f, 41.674f);
        showPath.cubicTo(44.785f, 39.804f, 51.581f, 32.206f, 51.581f, 25.303f);
        showPath.cubicTo(51.581f, 14.643f, 44.573f, 6f, 35.929f, 6f);
        showPath.cubicTo(27.285f, 6f, 20.277f, 14.643f, 20.277f, 25.304f);
        showPath.cubicTo(20.277f, 31.915f, 26.333f, 39.797f, 27.08f, 41.229f);
        showPath.cubicTo(27.828f, 42.662f, 27.646f, 44.845f, 27.055f, 45.506f);
        showPath.cubicTo(26.169f, 46.5f, 22.93f, 47.496f, 22.93f, 47.496f);
        showPath.lineTo(10.979f, 52.821f);
        showPath.cubicTo(8.188f, 53.825f, 6f, 56.458f, 6f, 59.428f);
        showPath.lineTo(6f, 60.838f);
        showPath.cubicTo(6f, 64.08f, 8.633f, 66.064f, 11.869f, 66.064f);
        showPath.lineTo(31.913f, 66.064f);
        showPath.lineTo(38.783f, 66.064f);
        showPath.lineTo(60.13f, 66.064f);
        showPath.cubicTo(63.367f, 66.064f, 66f, 64.08f, 66f, 60.838f);
        showPath.lineTo(66f, 59.428f);
        showPath.cubicTo(66f, 56.457f, 63.813f, 53.743f, 61.02f, 52.741f);
        showPath.lineTo(61.02f, 52.741f);
        showPath.close();

        // Scale the 72x72 source geometry to fit the view and center it
        Matrix matrix = new Matrix();
        // The uniform scale is the smaller axis ratio, so the figure keeps its aspect. For a 144
        // by 216 view, scaleX is 2, scaleY 3 and scale 2; halfSize is 72, giving a translate of
        // (0, 36), which centers the 144-unit square vertically.
        float scaleX = width / 72.0f;
        float scaleY = height / 72.0f;
        float scale = Math.min(scaleX, scaleY);
        matrix.setScale(scale, scale);
        float halfSize = scale * 72.0f / 2.0f;
        float translateX = width / 2.0f - halfSize;
        float translateY = height / 2.0f - halfSize;
        // postTranslate applies after the scale, so the offsets are in view pixels, not source
        // units.
        matrix.postTranslate(translateX, translateY);

        animatePath.transform(matrix);
        showPath.transform(matrix);

    }

    public IconDrawable(Context context, AttributeSet attrs, int defStyle, int flags) {
        // Flag bit 2 passes null attributes and bit 4 passes a default style of 0; with flags 6,
        // both are dropped.
        super(context, (flags & 2) != 0 ? null : attrs, (flags & 4) != 0 ? 0 : defStyle);
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));

        if ((flags & 2) != 0) {
            attrs = null;
        }
    }
}
