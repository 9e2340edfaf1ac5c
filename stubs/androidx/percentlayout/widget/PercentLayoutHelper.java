// Stand-in for androidx.percentlayout (not served on Maven Central): sizes and margins of children given as
// fractions of the parent, set in code through PercentLayoutInfo (no XML attributes).
package androidx.percentlayout.widget;

import android.view.View;
import android.view.ViewGroup;

public class PercentLayoutHelper {
    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** Turns the percentages of each child into pixel sizes and margins for the parent size being measured. */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentRelativeLayout.LayoutParams) {
                PercentLayoutInfo info = ((PercentRelativeLayout.LayoutParams) params).getPercentLayoutInfo();
                info.fillLayoutParams((ViewGroup.MarginLayoutParams) params, width, height);
            }
        }
    }

    /** Gives the children back the sizes and margins they had before adjustChildren. */
    public void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentRelativeLayout.LayoutParams) {
                ((PercentRelativeLayout.LayoutParams) params).getPercentLayoutInfo()
                        .restoreLayoutParams((ViewGroup.MarginLayoutParams) params);
            }
        }
    }

    /** Fractions of the parent's width (width, left margin) and height (height, top margin); below 0 = not set. */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;

        private boolean preserved;
        private int width;
        private int height;
        private int leftMargin;
        private int topMargin;

        void fillLayoutParams(ViewGroup.MarginLayoutParams params, int parentWidth, int parentHeight) {
            if (!preserved) {
                width = params.width;
                height = params.height;
                leftMargin = params.leftMargin;
                topMargin = params.topMargin;
                preserved = true;
            }
            params.width = widthPercent >= 0 ? Math.round(parentWidth * widthPercent) : width;
            params.height = heightPercent >= 0 ? Math.round(parentHeight * heightPercent) : height;
            params.leftMargin = leftMarginPercent >= 0 ? Math.round(parentWidth * leftMarginPercent) : leftMargin;
            params.topMargin = topMarginPercent >= 0 ? Math.round(parentHeight * topMarginPercent) : topMargin;
        }

        void restoreLayoutParams(ViewGroup.MarginLayoutParams params) {
            if (preserved) {
                params.width = width;
                params.height = height;
                params.leftMargin = leftMargin;
                params.topMargin = topMargin;
                preserved = false;
            }
        }
    }
}
