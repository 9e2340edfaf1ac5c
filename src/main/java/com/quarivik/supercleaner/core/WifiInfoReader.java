package com.quarivik.supercleaner.core;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Reads the host name of a device on the network from its IP address.
 */
public final class WifiInfoReader {
    public final String ip;

    public WifiInfoReader(String ip) {
        this.ip = ip;
    }

    public final String read() throws UnknownHostException {
        // with no name found, getHostName() hands back the IP text: no name then
        String hostName = InetAddress.getByName(ip).getHostName();
        return hostName.equals(ip) ? "" : hostName;
    }
}
