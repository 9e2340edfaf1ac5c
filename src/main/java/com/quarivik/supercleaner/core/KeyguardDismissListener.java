/*
 * Keyguard dismiss callback with no overrides, so it keeps the platform's default handling.
 */
package com.quarivik.supercleaner.core;

import android.app.KeyguardManager;

public final class KeyguardDismissListener extends KeyguardManager.KeyguardDismissCallback {
}
