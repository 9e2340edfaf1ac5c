/*
 * List row for one installed app, showing its name, icon and a checkbox whose state is mirrored
 * into a package list kept in preferences by WhitelistStore. The adapter calls onCreateViewHolder
 * to build an ItemHolder that finds the three views once, then onBindViewHolder to fill them for
 * this item. Each click on the box goes through onCheckChanged, which first copies the box state
 * into the item's checked field and then rewrites the stored list.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

public final class BoostAddItem extends AbstractListItem {

    public final String packageName;
    /**
     * Kept in step with the checkbox on every click, so a recycled row rebinds with the current
     * state rather than the value given at construction.
     */
    public boolean checked;

    public BoostAddItem(String packageName, boolean checked) {
        CommonUtils.checkParameter(packageName, StringDecoder.decode(""));
        this.packageName = packageName;
        this.checked = checked;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_boost_add_item;
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ItemHolder itemHolder = (ItemHolder) holder;
        CommonUtils.checkParameter(itemHolder, StringDecoder.decode(""));
        // Name and icon are looked up by package name on every bind rather than cached in the
        // item.
        itemHolder.nameLabel.setText(AppInfoProvider.INSTANCE.getAppName(packageName));
        itemHolder.iconView.setImageDrawable(AppInfoProvider.INSTANCE.getAppIcon(packageName));
        itemHolder.checkBox.setChecked(checked);
        // setOnClickListener replaces any listener left by an earlier bind, so a recycled holder
        // reports clicks for the item now bound to it.
        itemHolder.checkBox.setOnClickListener(view -> onCheckChanged(itemHolder, this, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter adapter) {
        CommonUtils.checkParameter(view, StringDecoder.decode(""));
        CommonUtils.checkParameter(adapter, StringDecoder.decode(""));
        return new ItemHolder(view, adapter);
    }

    /** Adds the package to the stored list when checked, removes it otherwise. */
    public static final void onCheckChanged(BoostAddItem.ItemHolder itemHolder, BoostAddItem boostAddItem, View view) {
        CommonUtils.checkParameter(itemHolder, StringDecoder.decode(""));
        CommonUtils.checkParameter(boostAddItem, StringDecoder.decode(""));
        // Read after the click has already toggled the box, so checked holds the new state.
        boostAddItem.checked = itemHolder.checkBox.isChecked();
        if (itemHolder.checkBox.isChecked()) {
            WhitelistStore whitelistStore = WhitelistStore.INSTANCE;
            String packageName = boostAddItem.packageName;
            if (whitelistStore == null) {
                throw null;
            }
            CommonUtils.checkParameter(packageName, StringDecoder.decode(""));
            // The whole list is one stored string, read as empty when the key is absent; it is
            // split on SEPARATOR, edited as a list and joined back in a single write.
            String string = WhitelistStore.prefs.getString(WhitelistStore.prefsKey, "");
            CommonUtils.checkNotNull(string);
            List<String> mutableList = ListUtils.toMutableList(StringUtils.split(string, new String[]{WhitelistStore.SEPARATOR}, false, 0, 6));
            ((ArrayList) mutableList).add(0, packageName);
            WhitelistStore.prefs.putString(WhitelistStore.prefsKey, ListUtils.joinToString(mutableList, null, null, null, 0, null, null, 63));
        } else {
            WhitelistStore whitelistStore2 = WhitelistStore.INSTANCE;
            String packageName2 = boostAddItem.packageName;
            if (whitelistStore2 == null) {
                throw null;
            }
            CommonUtils.checkParameter(packageName2, StringDecoder.decode(""));
            String string2 = WhitelistStore.prefs.getString(WhitelistStore.prefsKey, "");
            CommonUtils.checkNotNull(string2);
            List<String> mutableList2 = ListUtils.toMutableList(StringUtils.split(string2, new String[]{WhitelistStore.SEPARATOR}, false, 0, 6));
            ((ArrayList) mutableList2).remove(packageName2);
            WhitelistStore.prefs.putString(WhitelistStore.prefsKey, ListUtils.joinToString(mutableList2, null, null, null, 0, null, null, 63));
        }
    }

    public static final class ItemHolder extends BaseViewHolder {
        public final CheckBox checkBox;
        public final ImageView iconView;
        public final TextView nameLabel;

        public ItemHolder(View view, ItemAdapter<?> itemAdapter) {
            super(view, itemAdapter, true);
            CheckUtils.checkViewAndArg("", view, "", itemAdapter);
            View nameLabelView = view.findViewById(R.id.app_name_label);
            CommonUtils.checkExpressionValueIsNotNull(nameLabelView, StringDecoder.decode(""));
            this.nameLabel = (TextView) nameLabelView;
            View iconImageView = view.findViewById(R.id.icon_image_view);
            CommonUtils.checkExpressionValueIsNotNull(iconImageView, StringDecoder.decode(""));
            this.iconView = (ImageView) iconImageView;
            View checkBoxView = view.findViewById(R.id.checkbox);
            CommonUtils.checkExpressionValueIsNotNull(checkBoxView, StringDecoder.decode(""));
            this.checkBox = (CheckBox) checkBoxView;
        }
    }

    /**
     * Identity equality: two items for the same package count as different, and hashCode keeps the
     * inherited value to stay consistent with that.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return super.hashCode();
    }
}
