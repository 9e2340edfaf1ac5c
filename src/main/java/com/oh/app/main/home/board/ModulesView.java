/*
 * Builds a horizontal board of three equal-width text tiles through addTile: battery saver,
 * antivirus and install packages. Each tile is wired to an action object that is given this view.
 * getActivity walks the context's wrapper chain, so code holding the view can reach the Activity
 * that hosts it.
 */
package com.oh.app.main.home.board;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oh.app.R;
import com.quarivik.supercleaner.core.AntiVirusScanAction;
import com.quarivik.supercleaner.core.Function0;
import com.quarivik.supercleaner.core.ModulesViewAction;
import com.quarivik.supercleaner.core.ShowDonePageAction;

/** The home screen's modules board: a row of tiles, each running its module's action. */
public final class ModulesView extends LinearLayout {
    public ModulesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The order of these calls is the left-to-right order of the tiles on screen.
        addTile(R.id.module_battery_saver, R.string.main_module_battery_saver, new ModulesViewAction(this));
        addTile(R.id.module_antivirus, R.string.main_module_antivirus, new AntiVirusScanAction(this));
        addTile(R.id.module_install_packages, R.string.main_module_install_packages, new ShowDonePageAction(this));
    }

    private void addTile(int id, int label, Function0<?> action) {
        TextView tile = new TextView(getContext());
        tile.setId(id);
        tile.setText(label);
        tile.setGravity(Gravity.CENTER);
        tile.setTextColor(getResources().getColor(R.color.main_tile_text));
        tile.setBackgroundResource(R.drawable.main_module_tile_bg);
        // 16 dp in pixels. For example, at density 2.0 padding is 32, so a tile gets 8 px side
        // padding, 32 px top and bottom padding, and 16 px margins.
        int padding = (int) (getResources().getDisplayMetrics().density * 16);
        tile.setPadding(padding / 4, padding, padding / 4, padding);
        // Each click calls invoke, and its result is discarded.
        tile.setOnClickListener(v -> action.invoke());
        // A width of 0 with weight 1 splits the row's width equally among the tiles.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        addView(tile, params);
    }

    /** The Activity the board is shown in, or null when it is in none. */
    public Activity getActivity() {
        Context context = getContext();
        // A view's context can be a wrapper around the Activity, such as a theme wrapper, so the
        // loop unwraps until it finds an Activity; a base context that is not a wrapper ends the
        // loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
