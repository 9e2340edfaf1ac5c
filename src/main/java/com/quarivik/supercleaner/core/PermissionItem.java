/*
 * Holds one permission row's fixed display data (type, icon resource, title, description, package
 * name) together with its PermissionManager state. Only state is non-final, so a row can be
 * updated in place after a re-check.
 */
package com.quarivik.supercleaner.core;

/** One row of the permission request screen. */
public final class PermissionItem {
    public final PermissionManager.PermissionType type;
    public final int iconRes;
    public final String title;
    public final String description;
    public PermissionManager.PermissionState state;
    public final String packageName;

    public PermissionItem(PermissionManager.PermissionType type, int iconRes, String title, String description,
                          PermissionManager.PermissionState state, String packageName) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.state = state;
        this.packageName = packageName;
    }
}
