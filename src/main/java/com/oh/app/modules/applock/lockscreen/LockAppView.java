package com.oh.app.modules.applock.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.oh.app.R;
import com.quarivik.supercleaner.core.LockAppLayoutListener;

/**
 * The App Lock lock screen: the locked app's content area and the unlock panel. LockAppLayoutListener fits their
 * share of the screen to the orientation (lastOrientation is -1 until the first layout).
 */
public class LockAppView extends PercentRelativeLayout {
    public int orientation;
    public int lastOrientation = -1;
    public View contentLayout;
    public View panelView;

    public LockAppView(Context context) {
        this(context, null);
    }

    public LockAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.app_lock_view, this, true);
        contentLayout = findViewById(R.id.lock_app_content_layout);
        panelView = findViewById(R.id.lock_app_panel_view);
        addOnLayoutChangeListener(new LockAppLayoutListener(this));
    }
}
