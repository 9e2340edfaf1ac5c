/*
 * Callback receiving a view event together with its cause and x, y coordinates.
 */
package com.quarivik.supercleaner.core;

import android.view.View;

public interface ViewEventListener {
    void onViewEvent(String cause, View view, int x, int y);
}
