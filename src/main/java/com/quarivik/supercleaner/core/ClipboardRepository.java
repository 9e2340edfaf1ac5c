/*
 * Holds the system ClipboardManager, fetched once at class initialisation, and caches the first
 * clip item's text in lastText when refresh is called.
 */
package com.quarivik.supercleaner.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** The clipboard: the system clipboard and the text last read from it. */
public final class ClipboardRepository {
    public static final ClipboardRepository INSTANCE = new ClipboardRepository();
    public static final ClipboardManager clipboardManager =
            (ClipboardManager) AppContext2.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    public static CharSequence lastText;

    public void refresh() {
        ClipData clip = clipboardManager.getPrimaryClip();
        // Null when there is no clip, when the clip has no items, or when the first item carries
        // no text.
        lastText = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).getText() : null;
    }
}
