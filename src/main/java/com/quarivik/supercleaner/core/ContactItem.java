/*
 * A list row model for one contact's name and number. It names its row layout, builds a ViewHolder
 * that looks up the name, number and check box views, and binds its fields into them.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oh.app.R;

import java.util.List;

// A phone contact's number in the blacklist import list; a click on the row selects it.
public final class ContactItem extends AbstractListItem<ContactItem.ViewHolder> {
    public final String name;
    public final String number;
    /**
     * Drawn into the check box on every bind, so a recycled row shows this item's state, not the
     * previous item's.
     */
    public boolean selected;

    public ContactItem(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public static final class ViewHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView numberView;
        public final CheckBox checkBox;

        public ViewHolder(View view, ItemAdapter<?> adapter) {
            // Passes false for stickyHeader; clicks reach the adapter's item listener through
            // BaseViewHolder.
            super(view, adapter, false);
            nameView = view.findViewById(R.id.name_label);
            numberView = view.findViewById(R.id.number_label);
            checkBox = view.findViewById(R.id.check_box);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.call_assistant_contact_item;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, ItemAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.nameView.setText(name);
        holder.numberView.setText(number);
        holder.checkBox.setChecked(selected);
    }
}
