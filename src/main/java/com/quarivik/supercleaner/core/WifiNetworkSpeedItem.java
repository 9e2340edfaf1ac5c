/*
 * A RecyclerView list item that shows a formatted network speed and a button that opens the
 * speed-test activity and logs an event. onCreateViewHolder builds a SpeedViewHolder that looks up
 * both views once. onBindViewHolder fills the label and attaches the click listener each time the
 * row is bound.
 */
package com.quarivik.supercleaner.core;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;

import java.util.List;

public final class WifiNetworkSpeedItem extends AbstractListItem {
    public final String speed;

    public WifiNetworkSpeedItem(String speed) {
        Preconditions2.checkNotNull(speed, StringDecoder.decode(""));
        this.speed = speed;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality: two items with the same speed are still unequal.
        return this == obj;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_wifi_security_network_speed;
    }

    @Override
    public void onBindViewHolder(ItemAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        SpeedViewHolder speedViewHolder = (SpeedViewHolder) viewHolder;
        Preconditions2.checkNotNull(speedViewHolder, StringDecoder.decode(""));
        // The speed string is inserted into the string resource's format.
        String format = String.format(CommonUtils2.getStringRes(R.string.wifi_security_wifi_network_speed), this.speed);
        Preconditions2.checkNotNullValue(format, StringDecoder.decode(""));
        speedViewHolder.label.setText(format);
        // Rebinding replaces the listener set for the previous item on this recycled holder.
        speedViewHolder.testButton.setOnClickListener(view -> onTestClick(speedViewHolder, view));
    }

    public static final void onTestClick(SpeedViewHolder speedViewHolder, View view) {
        Preconditions2.checkNotNull(speedViewHolder, StringDecoder.decode(""));
        // Uses the button's own context, so no activity reference is kept by the item.
        speedViewHolder.testButton.getContext().startActivity(new Intent(speedViewHolder.testButton.getContext(), WifiSecurityTestSpeedActivity.class));
        Analytics.logEvent(StringDecoder.decode(""), null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter itemAdapter) {
        Preconditions2.checkNotNull(view, StringDecoder.decode(""));
        Preconditions2.checkNotNull(itemAdapter, StringDecoder.decode(""));
        return new SpeedViewHolder(view, itemAdapter);
    }

    public static final class SpeedViewHolder extends BaseViewHolder {
        public final TextView label;
        public final Button testButton;

        public SpeedViewHolder(View view, ItemAdapter<?> itemAdapter) {
            super(view, itemAdapter, true);
            CommonUtils.checkViewAndArg("", view, "", itemAdapter);
            // Each view is null-checked and then cast, so the layout must supply a TextView and a
            // Button with these ids.
            View labelView = view.findViewById(R.id.network_speed_label);
            Preconditions2.checkNotNullValue(labelView, StringDecoder.decode(""));
            this.label = (TextView) labelView;
            View buttonView = view.findViewById(R.id.test_speed_button);
            Preconditions2.checkNotNullValue(buttonView, StringDecoder.decode(""));
            this.testButton = (Button) buttonView;
        }
    }
}
