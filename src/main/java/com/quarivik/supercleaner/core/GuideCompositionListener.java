/*
 * Forwards a loaded Lottie composition to the permission guide screen: onCompositionLoaded passes
 * the composition, together with the activity kept at construction, to PermissionGuideActivity's
 * static onCompositionLoaded.
 */
package com.quarivik.supercleaner.core;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.oh.app.permission.PermissionGuideActivity;

public final class GuideCompositionListener implements LottieOnCompositionLoadedListener {
    public final PermissionGuideActivity activity;

    public GuideCompositionListener(PermissionGuideActivity permissionGuideActivity) {
        this.activity = permissionGuideActivity;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        PermissionGuideActivity.onCompositionLoaded(this.activity, composition);
    }
}
