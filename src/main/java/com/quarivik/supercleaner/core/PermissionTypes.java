/*
 * Lists the five PermissionType values in their declaration order. Being copied into an ArrayList,
 * unlike the fixed-size Arrays.asList view, it can grow or shrink, and any change is seen by every
 * reader.
 */
package com.quarivik.supercleaner.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The permissions the permission request screen counts and asks for. */
public final class PermissionTypes {
    public static final List<PermissionManager.PermissionType> types = new ArrayList<>(Arrays.asList(
            PermissionManager.PermissionType.BACKGROUND_START_ACTIVITY,
            PermissionManager.PermissionType.SYSTEM_ALERT_WINDOW,
            PermissionManager.PermissionType.USAGE_ACCESS,
            PermissionManager.PermissionType.ACCESS_NOTIFICATIONS,
            PermissionManager.PermissionType.POST_NOTIFICATION));

    private PermissionTypes() {
    }
}
