/*
 * Draws a fixed icon made of two closed outlines, defined in a 96 by 96 unit square. It overrides
 * updatePaths from AbstractPathView, which receives a fill path, a stroke path and the view's
 * width and height. The same geometry goes into both paths, then one matrix scales the shape
 * uniformly to fit the view and centers it. The fill and the stroke therefore always cover the
 * same area, whatever the view size.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;

public final class ShapeIconView extends AbstractPathView {

    /**
     * Passes null attributes and default style 0 to the superclass, then checks context with a
     * decoded message.
     */
    public ShapeIconView(Context context) {
        super(context, null, 0);
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
    }

    @Override
    public void updatePaths(Path fillPath, Path strokePath, int viewWidth, int viewHeight) {
        Preconditions2.checkNotNull(fillPath, StringDecoder.decode(""));
        Preconditions2.checkNotNull(strokePath, StringDecoder.decode(""));
        // First subpath, built only from cubic curves, ends at its start point (30.099, 6.187)
        // before close, so no seam shows.
        fillPath.moveTo(30.099F, 6.187F);
        fillPath.cubicTo(33.255F, 4.891F, 36.249F, 7.886F, 36.093F, 11.295F);
        fillPath.cubicTo(36.066F, 11.885F, 36.052F, 12.476F, 36.053F, 13.067F);
        fillPath.cubicTo(36.053F, 34.088F, 53.095F, 51.130F, 74.115F, 51.130F);
        fillPath.cubicTo(76.430F, 51.130F, 78.698F, 50.923F, 80.899F, 50.527F);
        fillPath.cubicTo(84.26F, 49.922F, 87.633F, 52.495F, 86.770F, 55.798F);
        fillPath.cubicTo(82.047F, 73.861F, 65.614F, 87.189F, 46.069F, 87.189F);
        fillPath.cubicTo(22.835F, 87.189F, 4.0F, 68.354F, 4.0F, 45.120F);
        fillPath.cubicTo(4.0F, 27.539F, 14.784F, 12.476F, 30.099F, 6.187F);
        fillPath.close();
        // Second, separate subpath: straight edges joined by small rounded corners, all within the
        // same 96 unit square as the first.
        fillPath.moveTo(76.118F, 11.012F);
        fillPath.cubicTo(78.703F, 11.012F, 80.043F, 14.029F, 78.428F, 15.940F);
        fillPath.lineTo(78.244F, 16.140F);
        fillPath.lineTo(65.341F, 29.041F);
        fillPath.lineTo(76.118F, 29.041F);
        fillPath.cubicTo(76.866F, 29.041F, 77.586F, 29.320F, 78.139F, 29.822F);
        fillPath.cubicTo(78.692F, 30.324F, 79.038F, 31.014F, 79.109F, 31.758F);
        fillPath.lineTo(79.124F, 32.046F);
        fillPath.cubicTo(79.123F, 32.793F, 78.845F, 33.513F, 78.343F, 34.066F);
        fillPath.cubicTo(77.841F, 34.619F, 77.150F, 34.965F, 76.407F, 35.037F);
        fillPath.lineTo(76.118F, 35.051F);
        fillPath.lineTo(58.089F, 35.051F);
        fillPath.cubicTo(55.505F, 35.051F, 54.164F, 32.034F, 55.779F, 30.123F);
        fillPath.lineTo(55.963F, 29.923F);
        fillPath.lineTo(68.862F, 17.022F);
        fillPath.lineTo(58.089F, 17.022F);
        fillPath.cubicTo(57.342F, 17.022F, 56.622F, 16.743F, 56.069F, 16.241F);
        fillPath.cubicTo(55.516F, 15.739F, 55.170F, 15.049F, 55.098F, 14.305F);
        fillPath.lineTo(55.084F, 14.017F);
        fillPath.cubicTo(55.084F, 13.270F, 55.362F, 12.549F, 55.864F, 11.996F);
        fillPath.cubicTo(56.367F, 11.444F, 57.057F, 11.097F, 57.800F, 11.026F);
        fillPath.lineTo(58.089F, 11.012F);
        fillPath.lineTo(76.118F, 11.012F);
        fillPath.close();
        // The stroke path repeats the fill coordinates exactly, so fill and outline line up; any
        // change to one shape must be copied to the other.
        strokePath.moveTo(30.099F, 6.187F);
        strokePath.cubicTo(33.255F, 4.891F, 36.249F, 7.886F, 36.093F, 11.295F);
        strokePath.cubicTo(36.066F, 11.885F, 36.052F, 12.476F, 36.053F, 13.067F);
        strokePath.cubicTo(36.053F, 34.088F, 53.095F, 51.130F, 74.115F, 51.130F);
        strokePath.cubicTo(76.430F, 51.130F, 78.698F, 50.923F, 80.899F, 50.527F);
        strokePath.cubicTo(84.26F, 49.922F, 87.633F, 52.495F, 86.770F, 55.798F);
        strokePath.cubicTo(82.047F, 73.861F, 65.614F, 87.189F, 46.069F, 87.189F);
        strokePath.cubicTo(22.835F, 87.189F, 4.0F, 68.354F, 4.0F, 45.120F);
        strokePath.cubicTo(4.0F, 27.539F, 14.784F, 12.476F, 30.099F, 6.187F);
        strokePath.close();
        strokePath.moveTo(76.118F, 11.012F);
        strokePath.cubicTo(78.703F, 11.012F, 80.043F, 14.029F, 78.428F, 15.940F);
        strokePath.lineTo(78.244F, 16.140F);
        strokePath.lineTo(65.341F, 29.041F);
        strokePath.lineTo(76.118F, 29.041F);
        strokePath.cubicTo(76.866F, 29.041F, 77.586F, 29.320F, 78.139F, 29.822F);
        strokePath.cubicTo(78.692F, 30.324F, 79.038F, 31.014F, 79.109F, 31.758F);
        strokePath.lineTo(79.124F, 32.046F);
        strokePath.cubicTo(79.123F, 32.793F, 78.845F, 33.513F, 78.343F, 34.066F);
        strokePath.cubicTo(77.841F, 34.619F, 77.150F, 34.965F, 76.407F, 35.037F);
        strokePath.lineTo(76.118F, 35.051F);
        strokePath.lineTo(58.089F, 35.051F);
        strokePath.cubicTo(55.505F, 35.051F, 54.164F, 32.034F, 55.779F, 30.123F);
        strokePath.lineTo(55.963F, 29.923F);
        strokePath.lineTo(68.862F, 17.022F);
        strokePath.lineTo(58.089F, 17.022F);
        strokePath.cubicTo(57.342F, 17.022F, 56.622F, 16.743F, 56.069F, 16.241F);
        strokePath.cubicTo(55.516F, 15.739F, 55.170F, 15.049F, 55.098F, 14.305F);
        strokePath.lineTo(55.084F, 14.017F);
        strokePath.cubicTo(55.084F, 13.270F, 55.362F, 12.549F, 55.864F, 11.996F);
        strokePath.cubicTo(56.367F, 11.444F, 57.057F, 11.097F, 57.800F, 11.026F);
        strokePath.lineTo(58.089F, 11.012F);
        strokePath.lineTo(76.118F, 11.012F);
        strokePath.close();
        // transform acts on the whole path, so any content the paths held before this call is
        // scaled and shifted as well.
        Matrix matrix = new Matrix();
        // The smaller ratio is used so the 96 unit square fits without distortion; a 192 by 96
        // view gives min(2, 1) = 1.
        float density = Math.min(viewWidth / 96F, viewHeight / 96F);
        matrix.setScale(density, density);
        // Half the unused space on each axis centers the icon; for 192 by 96 at scale 1,
        // translationX = 96 - 48 = 48 and translationY = 0.
        float translationX = viewWidth / 2F - density * 96F / 2F;
        float translationY = viewHeight / 2F - density * 96F / 2F;
        // postTranslate applies after the scale, so these offsets are in view pixels, not in 96
        // unit coordinates.
        matrix.postTranslate(translationX, translationY);
        fillPath.transform(matrix);
        strokePath.transform(matrix);
    }

}
