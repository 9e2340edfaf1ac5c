/*
 * Drives a chain of permission requests from one shared iterator. Each onResult asks
 * PermissionRequestActivity to request the next type, and once the iterator is exhausted it
 * restarts that activity.
 */
package com.quarivik.supercleaner.core;

import com.oh.app.permission.PermissionRequestActivity;

import java.util.Iterator;

/** Requests the permissions of "request all" one after another: each grant moves on to the next one. */
public final class PermissionChainCallback implements PermissionManager.PermissionCallback {
    public final Iterator<PermissionManager.PermissionType> iterator;
    public final PermissionRequestActivity activity;

    public PermissionChainCallback(Iterator<PermissionManager.PermissionType> iterator, PermissionRequestActivity activity) {
        this.iterator = iterator;
        this.activity = activity;
    }

    @Override
    public void onResult(PermissionManager.PermissionType permissionType) {
        // When passed to PermissionManager.startPolling, onResult comes only after a grant, so a
        // request that times out ends the chain.
        if (iterator.hasNext()) {
            PermissionRequestActivity.requestNextPermission(activity, iterator);
        } else {
            PermissionRequestActivity.restartActivity(activity);
        }
    }
}
