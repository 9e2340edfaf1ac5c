package com.quarivik.supercleaner.core;

import com.oh.app.permission.PermissionGuideActivity;

public final class PermissionResultCallback implements PermissionResultListener {
    public final PermissionGuideActivity activity;

    public PermissionResultCallback(PermissionGuideActivity permissionGuideActivity) {
        this.activity = permissionGuideActivity;
    }

    @Override
    public final void onResult(Composition composition) {
        PermissionGuideActivity.onCompositionLoaded(this.activity, composition);
    }
}
