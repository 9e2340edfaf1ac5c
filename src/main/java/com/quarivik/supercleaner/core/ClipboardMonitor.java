package com.quarivik.supercleaner.core;

import android.content.ClipboardManager;

/** Watches the clipboard: when something is copied, the advice hub is asked (ClipboardAdvice may now hold). */
public final class ClipboardMonitor {

    public static final ClipboardMonitor INSTANCE = new ClipboardMonitor();

    private ClipboardMonitor() {
        ClipboardRepository.clipboardManager.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                NotificationHub.INSTANCE.showAdvice();
            }
        });
    }
}
