/*
 * A list row for one device found on the Wi-Fi network, built from the device layout.
 * onCreateViewHolder makes a holder that looks up four child views once. onBindViewHolder then
 * fills those views from this item's name, IP, own-device flag and device type.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class WifiDeviceItem extends AbstractListItem {
    public final int deviceType;
    public final String deviceName;
    public final String deviceIp;
    public final boolean isMyDevice;

    /**
     * Name and IP are checked for null up front; type and flag are stored without checks.
     */
    public WifiDeviceItem(int deviceType, String deviceName, String deviceIp, boolean isMyDevice) {
        CommonUtils.checkTwoNotNull(StringDecoder.decode(""), deviceName, StringDecoder.decode(""), deviceIp);
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.deviceIp = deviceIp;
        this.isMyDevice = isMyDevice;
    }

    /**
     * Equality is identity, so two items with identical fields still count as different.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder, int position, List list) {
        WifiDeviceViewHolder viewHolder = (WifiDeviceViewHolder) holder;
        Preconditions2.checkNotNull(viewHolder, StringDecoder.decode(""));
        viewHolder.nameLabel.setText(deviceName);
        // The IP is placed into a format string rather than shown raw.
        viewHolder.ipLabel.setText(String.format(StringDecoder.decode(""), deviceIp));
        // GONE rather than INVISIBLE, so the label takes up no space when the flag is false.
        viewHolder.myDeviceLabel.setVisibility(isMyDevice ? View.VISIBLE : View.GONE);
        // Types 0, 1 and 2 pick the phone, PC and unknown icons; any other value sets no icon.
        switch (deviceType) {
            case 0:
                viewHolder.iconView.setImageResource(R.drawable.svg_wifi_security_detail_phone);
                break;
            case 1:
                viewHolder.iconView.setImageResource(R.drawable.svg_wifi_security_detail_pc);
                break;
            case 2:
                viewHolder.iconView.setImageResource(R.drawable.svg_wifi_security_detail_unknown);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter adapter) {
        Preconditions2.checkNotNull(view, StringDecoder.decode(""));
        Preconditions2.checkNotNull(adapter, StringDecoder.decode(""));
        return new WifiDeviceViewHolder(view, adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_wifi_security_device;
    }

    public static final class WifiDeviceViewHolder extends BaseViewHolder {
        public final TextView nameLabel;
        public final TextView myDeviceLabel;
        public final TextView ipLabel;
        public final ImageView iconView;

        /**
         * Child views are found once here by ID and reused on every bind.
         */
        public WifiDeviceViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, true);
            CommonUtils.checkViewAndArg(StringDecoder.decode(""), view, StringDecoder.decode(""), adapter);
            this.nameLabel = view.findViewById(R.id.device_name_label);
            this.myDeviceLabel = view.findViewById(R.id.my_device_label);
            this.ipLabel = view.findViewById(R.id.device_ip_label);
            this.iconView = view.findViewById(R.id.icon_image_view);
        }
    }
}
