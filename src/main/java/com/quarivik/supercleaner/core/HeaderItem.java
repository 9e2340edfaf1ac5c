/*
 * List item that shows one line of text as a header in a RecyclerView. onCreateViewHolder does not
 * inflate; it wraps the given view in HeaderViewHolder, which finds title_label inside it.
 * onBindViewHolder then writes the stored text into that view, so the layout named by
 * getLayoutResId must contain title_label.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class HeaderItem extends AbstractListItem {

    public final String text;

    @Override
    public void onBindViewHolder(ItemAdapter adapter,
                                 RecyclerView.ViewHolder holder, int position, List payloads) {
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        Preconditions2.checkNotNull(adapter, StringDecoder.decode(""));
        Preconditions2.checkNotNull(viewHolder, StringDecoder.decode(""));
        viewHolder.titleView.setText(this.text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View itemView, ItemAdapter adapter) {
        Preconditions2.checkNotNull(itemView, StringDecoder.decode(""));
        Preconditions2.checkNotNull(adapter, StringDecoder.decode(""));
        return new HeaderViewHolder(itemView, adapter);
    }

    public HeaderItem(String text) {
        super();
        Preconditions2.checkNotNull(text, StringDecoder.decode(""));
        this.text = text;
    }

    /**
     * Only the same instance is equal, so two headers with the same text are unequal yet share a
     * hash code.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tools_feature_head;
    }

    public static final class HeaderViewHolder extends BaseViewHolder {

        public final TextView titleView;

        public HeaderViewHolder(View itemView, ItemAdapter<?> adapter) {
            super(itemView, adapter, false);
            CommonUtils.checkViewAndArg("", itemView, "", adapter);
            View titleLabel = itemView.findViewById(R.id.title_label);
            // A missing title_label fails this check before the cast below is reached.
            Preconditions2.checkParam(titleLabel, StringDecoder.decode(""));
            titleView = (TextView) titleLabel;
        }
    }
}
