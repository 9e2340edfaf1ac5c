/*
 * List row for one AppJunkInfo entry, showing its title and its size formatted by SizeFormatter.
 * onCreateViewHolder builds an ItemHolder that finds the two labels once by id, and
 * onBindViewHolder writes the entry's values into them each time the row is shown, so a recycled
 * holder always gets the current item's text.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.clean.data.AppJunkInfo;

import java.util.List;

public final class JunkFileItem extends AbstractListItem {

    /**
     * The entry shown by this row; it is set once in the constructor and never replaced.
     */
    public final AppJunkInfo junkInfo;

    public JunkFileItem(Context context, AppJunkInfo junkInfo) {
        Preconditions2.checkParameter(context, StringDecoder.decode(""));
        Preconditions2.checkParameter(junkInfo, StringDecoder.decode(""));
        this.junkInfo = junkInfo;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.junk_clean_file_item;
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // The cast relies on the holder having come from this item's onCreateViewHolder; a holder
        // of another type fails with ClassCastException.
        ItemHolder itemHolder = (ItemHolder) holder;
        Preconditions2.checkParameter(itemHolder, StringDecoder.decode(""));
        Preconditions2.checkParameter(payloads, StringDecoder.decode(""));
        itemHolder.titleLabel.setText(junkInfo.title);
        itemHolder.sizeLabel.setText(SizeFormatter.INSTANCE.formatSize(junkInfo.size, true));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter adapter) {
        Preconditions2.checkParameter(view, StringDecoder.decode(""));
        return new ItemHolder(view, adapter);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj;
    }

    public static final class ItemHolder extends BaseViewHolder {
        public final TextView sizeLabel;
        public final TextView titleLabel;

        public ItemHolder(View view, ItemAdapter<?> itemAdapter) {
            super(view, itemAdapter, false);
            Preconditions2.checkParameter(view, StringDecoder.decode(""));
            // Views are looked up once per holder, so each bind only sets text on the stored
            // labels.
            View titleView = view.findViewById(R.id.title_label);
            Preconditions2.checkExpressionValueIsNotNull(titleView, StringDecoder.decode(""));
            this.titleLabel = (TextView) titleView;
            View sizeView = view.findViewById(R.id.size_label);
            Preconditions2.checkExpressionValueIsNotNull(sizeView, StringDecoder.decode(""));
            this.sizeLabel = (TextView) sizeView;
        }
    }
}
