/*
 * Data for one menu row: a required title and click action, an icon resource id and a settable
 * subtitle. The nested ViewHolder keeps the row's views, which are assigned through null-checked
 * setters.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class MenuItemModel {

    /**
     * The only mutable field; the constructor does not set it, so it starts as null.
     */
    public String subtitle;

    public final String title;

    public final int iconRes;

    public final Function0<NoResult> onClick;

    /**
     * Static click handler that runs the item's action. The view argument is not used, and the
     * action's result is discarded.
     */
    public static final void onItemClick(MenuItemModel menuItemModel, View view) {
        Preconditions2.checkNotNull(menuItemModel, StringDecoder.decode(
                ""));
        menuItemModel.onClick.invoke();
    }

    /**
     * The title and action are null-checked; the icon id is stored as given.
     */
    public MenuItemModel(String title, int iconRes, Function0<NoResult> onClick) {
        Preconditions2.checkNotNull(title, StringDecoder.decode(
                ""));
        Preconditions2.checkNotNull(onClick, StringDecoder.decode(
                ""));
        this.title = title;
        this.iconRes = iconRes;
        this.onClick = onClick;
    }

    /**
     * All four views are assigned through setters that reject null. Only the title view has a
     * getter that checks it was set.
     */
    public static final class ViewHolder {

        public final void setTitleView(TextView view) {
            Preconditions2.checkNotNull(view, StringDecoder.decode(
                    ""));
            this.titleView = view;
        }

        public final void setSubtitleView(TextView view) {
            Preconditions2.checkNotNull(view, StringDecoder.decode(
                    ""));
            this.subtitleView = view;
        }

        public final void setIconView(AppCompatImageView view) {
            Preconditions2.checkNotNull(view, StringDecoder.decode(
                    ""));
            this.iconView = view;
        }

        public final void setRootView(View view) {
            Preconditions2.checkNotNull(view, StringDecoder.decode(
                    ""));
            this.rootView = view;
        }

        /**
         * Fails through throwUninitialized when setTitleView has not been called. The other views
         * are read straight from their public fields and may still be null.
         */
        public final TextView getTitleView() {
            if (this.titleView == null) {
                Preconditions2.throwUninitialized(StringDecoder.decode(
                        ""));
            }

            return this.titleView;
        }

        public TextView titleView;

        public TextView subtitleView;

        public AppCompatImageView iconView;

        public View rootView;
    }
}
