/*
 * Builds the result list once in onCreate from the shared WifiScanCache. The list has a header
 * row, then a speed row showing WifiScanCache.speedText, then one device row per cached scan
 * result in the cache's order. The phone's own IPv4 address is read from WifiManager so its row
 * can be told apart from the others. The list goes to an ItemAdapter that has no click listener.
 */
package com.oh.app.modules.wifisecurity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.quarivik.supercleaner.core.AbstractListItem;
import com.quarivik.supercleaner.core.BaseActivity;
import com.quarivik.supercleaner.core.ItemAdapter;
import com.quarivik.supercleaner.core.WifiDeviceItem;
import com.quarivik.supercleaner.core.WifiNetworkSpeedItem;
import com.quarivik.supercleaner.core.WifiScanCache;
import com.quarivik.supercleaner.core.WifiScanResult;
import com.quarivik.supercleaner.core.WifiSecurityHeaderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi security result screen that the scan opens when it ends: the network header, the measured speed and
 * one row per device found on the network.
 */
public final class WifiSecurityDetailActivity extends BaseActivity {
    public ItemAdapter<AbstractListItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_detail);
        // The header and speed rows always take positions 0 and 1, so device rows start at
        // position 2.
        List<AbstractListItem> items = new ArrayList<>();
        items.add(new WifiSecurityHeaderItem());
        items.add(new WifiNetworkSpeedItem(WifiScanCache.speedText));
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String myIp = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        for (WifiScanResult result : WifiScanCache.devices) {
            // Picks the first non-empty value of host name, vendor and MAC. A result with no host
            // name but vendor "abc" is shown as "abc", and one with neither falls back to its MAC.
            String name = !result.hostName.isEmpty() ? result.hostName : !result.vendor.isEmpty() ? result.vendor : result.mac;
            // this phone is the one device whose type is known; the others stay unknown (2)
            boolean isMyDevice = result.ip.equals(myIp);
            items.add(new WifiDeviceItem(isMyDevice ? 0 : 2, name, result.ip, isMyDevice));
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter<>(items, null);
        recyclerView.setAdapter(adapter);
    }
}
