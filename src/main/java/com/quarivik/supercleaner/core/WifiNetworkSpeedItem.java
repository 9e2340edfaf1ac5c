package com.quarivik.supercleaner.core;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;

import java.util.Arrays;
import java.util.List;

public final class WifiNetworkSpeedItem extends AbstractListItem {
    public final String speed;

    public WifiNetworkSpeedItem(String str) {
        Preconditions2.checkNotNull(str, StringDecoder.decode(""));
        this.speed = str;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_wifi_security_network_speed;
    }

    @Override
    public void onBindViewHolder(ItemAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        SpeedViewHolder speedViewHolder = (SpeedViewHolder) viewHolder;
        Preconditions2.checkNotNull(speedViewHolder, StringDecoder.decode(""));
        TextView textView = speedViewHolder.label;
        String format = String.format(CommonUtils2.getStringRes(R.string.wifi_security_wifi_network_speed), Arrays.copyOf(new Object[]{this.speed}, 1));
        Preconditions2.checkNotNullValue(format, StringDecoder.decode(""));
        textView.setText(format);
        speedViewHolder.testButton.setOnClickListener(view -> onTestClick(speedViewHolder, view));
    }

    public static final void onTestClick(SpeedViewHolder speedViewHolder, View view) {
        Preconditions2.checkNotNull(speedViewHolder, StringDecoder.decode(""));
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
            View findViewById = view.findViewById(R.id.network_speed_label);
            Preconditions2.checkNotNullValue(findViewById, StringDecoder.decode(""));
            this.label = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.test_speed_button);
            Preconditions2.checkNotNullValue(findViewById2, StringDecoder.decode(""));
            this.testButton = (Button) findViewById2;
        }
    }
}
