/*
 * Forwards touches on the permission guide's view to PermissionGuideActivity.onTouchDismiss, whose
 * boolean tells Android whether the touch is consumed.
 */
package com.quarivik.supercleaner.core;

import android.view.MotionEvent;
import android.view.View;

import com.oh.app.permission.PermissionGuideActivity;

public final class PermissionGuideTouchListener implements View.OnTouchListener {
    public final PermissionGuideActivity activity;

    public PermissionGuideTouchListener(PermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return PermissionGuideActivity.onTouchDismiss(this.activity, view, motionEvent);
    }
}
