/*
 * Converts drawables into bitmaps and mixes two ARGB colors. vectorResToBitmap inflates a vector
 * resource and passes it to drawableToBitmap. drawableToBitmap hands back a bitmap the drawable
 * already wraps; otherwise it renders the drawable onto a new canvas. blendColors stands alone and
 * lays a foreground color over a background color, weighting each by its alpha.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public final class BitmapUtils {

    public static int defaultInt = -1;
    public static float defaultFloat = -1f;

    public static final Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config bitmapConfig) {
        Preconditions2.checkParameter(drawable, UrlParser.decode(""));
        Preconditions2.checkParameter(bitmapConfig, UrlParser.decode(""));

        // Returns the drawable's own backing bitmap, so the caller shares it with the drawable,
        // and bitmapConfig is ignored on this path.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // On low-memory devices, intrinsic sizes above 1260 × 1260 = 1,587,600 pixels are refused
        // before any allocation; for example, 1300 × 1300 = 1,690,000 throws.
        if (DeviceInfo.isLowMemoryDevice() && (width * height > 1260 * 1260)) {
            throw new OutOfMemoryError(UrlParser.decode(""));
        }

        // Drawables without an intrinsic size report -1, so they are drawn into a 1 × 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height,
                bitmapConfig);
        Canvas canvas = new Canvas(bitmap);
        // The bounds equal the canvas size, so the drawable is stretched to fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static final Bitmap vectorResToBitmap(Context c, int res) {
        Preconditions2.checkParameter(c, UrlParser.decode(""));
        VectorDrawableCompat createResult;
        // Any failure to inflate the resource gives null, the same as a null result from create.
        try {
            createResult = VectorDrawableCompat.create(c.getResources(), res, null);
        } catch (Exception ignore) {
            return null;
        }
        if (createResult == null) {
            return null;
        }
        return drawableToBitmap(createResult, Bitmap.Config.ARGB_8888);
    }

    public static final int blendColors(int bg, int fg) {
        float bgAlpha = Color.alpha(bg) / 255f;
        float fgAlpha = Color.alpha(fg) / 255f;
        int r1 = Color.red(bg);
        int r2 = Color.red(fg);
        int g1 = Color.green(bg);
        int g2 = Color.green(fg);
        int b1 = Color.blue(bg);
        int b2 = Color.blue(fg);
        // Each channel is the foreground value weighted by fgAlpha plus the background value
        // weighted by bgWeight, divided by the combined alpha. For example, a foreground at alpha
        // 128 (0.502) over an opaque background gives bgWeight 0.498; if the combined alpha comes
        // out as 1, a foreground red of 255 over a background red of 0 gives about 128.
        float alpha = CommonUtils.subtractScaleOffset(1f, fgAlpha, bgAlpha, fgAlpha);
        float bgWeight = (1 - fgAlpha) * bgAlpha;
        return Color.argb(MathUtils.roundToInt(alpha * 255f),
                (int) ((r2 * fgAlpha + r1 * bgWeight) / alpha),
                (int) ((g2 * fgAlpha + g1 * bgWeight) / alpha),
                (int) ((fgAlpha * b2 + bgWeight * b1) / alpha));
    }
}
