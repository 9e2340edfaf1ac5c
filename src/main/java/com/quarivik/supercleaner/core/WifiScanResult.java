/*
 * Holds one device the Wi-Fi scan found on the network, as four final strings set once by the
 * constructor: IP, MAC, vendor and host name.
 */
package com.quarivik.supercleaner.core;

/**
 * One device found on the Wi-Fi network.
 */
public final class WifiScanResult {
    public final String ip;
    public final String mac;
    public final String vendor;
    public final String hostName;

    public WifiScanResult(String ip, String mac, String vendor, String hostName) {
        this.ip = ip;
        this.mac = mac;
        this.vendor = vendor;
        this.hostName = hostName;
    }
}
