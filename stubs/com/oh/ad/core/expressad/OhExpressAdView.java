// Stand-in for the ad layer's express (native template) ad view (ad services are not rebuilt): an empty view that fills no ad.
package com.oh.ad.core.expressad;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class OhExpressAdView extends FrameLayout {
    public final String placement;

    public OhExpressAdView(Context context, String placement, boolean autoLoad, int mask, DefaultConstructorMarker marker) {
        super(context);
        this.placement = placement;
    }
}
