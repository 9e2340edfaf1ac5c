/*
 * A list entry for a tool that shows an icon and a title and runs a supplied callback when
 * clicked. onCreateViewHolder builds a ToolItemHolder, which finds the icon and label views of
 * tools_feature_item_1. onBindViewHolder fills those views and sets a click listener that goes
 * through handleClick to onClick.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class ToolFeatureItem extends AbstractListItem {
    public final int iconRes;
    public final String title;
    public final Function0<NoResult> onClick;

    public ToolFeatureItem(String title, int iconRes, Function0<NoResult> onClick)   {
        Preconditions2.checkParameter(title, UrlParser.decode(""));
        Preconditions2.checkParameter(onClick, UrlParser.decode(""));

        this.title = title;
        this.iconRes = iconRes;
        this.onClick = onClick;
    }

    public static final void handleClick(ToolFeatureItem item, View view) {
        Preconditions2.checkParameter(item, UrlParser.decode(""));

        item.onClick.invoke();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter adapter) {
        Preconditions2.checkParameter(view, UrlParser.decode(""));
        Preconditions2.checkParameter(adapter, UrlParser.decode(""));

        return new ToolItemHolder(view, adapter);
    }

    @Override public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder,
                                         int position, List payloads) {
        // The cast comes before the checks, so a holder of any other type throws
        // ClassCastException here.
        ToolItemHolder toolItemHolder = (ToolItemHolder) holder;
        Preconditions2.checkParameter(adapter, UrlParser.decode(""));
        Preconditions2.checkParameter(toolItemHolder, UrlParser.decode(""));

        toolItemHolder.labelView.setText(this.title);
        toolItemHolder.iconView.setImageResource(this.iconRes);
        // The listener is set again on every bind, so a recycled holder runs the callback of the
        // item it now shows.
        toolItemHolder.itemView.setOnClickListener((view) -> {
            handleClick(this, view);
        });
    }

    /**
     * Items are equal only if they are the same instance, even when title, icon and callback
     * match. Because hashCode is not overridden, the identity hash stays consistent with this.
     */
    @Override public boolean equals(Object other) {
        return this == other;
    }

    @Override public int getLayoutResId() {
        return R.layout.tools_feature_item_1;
    }

    public static final class ToolItemHolder extends BaseViewHolder {

        public final AppCompatImageView iconView;
        public final TextView labelView;

        public ToolItemHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            CommonUtils.checkViewAndArg("", view, "", adapter);

            // The casts assume the layout declares these ids with these view types.
            View found = view.findViewById(R.id.icon_view);
            Preconditions2.checkNotNull(found, UrlParser.decode(""));
            this.iconView = (AppCompatImageView) found;

            found = view.findViewById(R.id.label_view);
            Preconditions2.checkNotNull(found, UrlParser.decode(""));
            this.labelView = (TextView) found;
        }
    }
}
