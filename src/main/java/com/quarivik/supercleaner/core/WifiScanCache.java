package com.quarivik.supercleaner.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the Wi-Fi security scan found (speed, devices on the network) and what it needs to run it.
 */
public final class WifiScanCache {
    public static final WifiScanCache INSTANCE = new WifiScanCache();

    // Setting: the files the speed test downloads. The app ships none; a run or test points it at a server.
    public static Set<String> speedTestUrls = new LinkedHashSet<>();

    // average download speed in bytes per second, and its text
    public static volatile long averageSpeed;
    public static volatile String speedText = "";

    public static final List<WifiScanResult> devices = new CopyOnWriteArrayList<>();

    private WifiScanCache() {
    }

    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(AppContext2.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    // the SSID of the connected network, without the quotes Android puts around it
    public final String getCurrentWifiName() {
        WifiManager wifiManager = (WifiManager) AppContext2.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    // No vendor (OUI) table ships with the app: the vendor of a MAC address stays unknown.
    public final String lookupVendor(String mac) {
        return "";
    }

    // Downloads the call's response body, reporting each chunk to the client's event listener, until the
    // body ends or the call is cancelled.
    public static void execute(Call call) {
        try {
            Response response = call.execute();
            ResponseBody body = response.body;
            if (body == null) {
                return;
            }
            try (InputStream in = body.byteStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (call.client.eventListener != null) {
                        call.client.eventListener.bytesReceived(call, read);
                    }
                }
            } finally {
                body.close();
            }
        } catch (IOException e) {
            // a failed or cancelled download ends this URL's part of the test
        }
    }
}
