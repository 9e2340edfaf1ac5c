/*
 * Reads a channel string from the app's manifest meta-data under CHANNEL_KEY, and falls back to
 * DEFAULT_CHANNEL when none is present.
 */
package com.quarivik.supercleaner.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

/** Tells the channel the app was published under, read from the manifest's meta-data. */
public class ChannelProvider {
    public static final String CHANNEL_KEY = StringDecoder.decode("");
    public static final String DEFAULT_CHANNEL = StringDecoder.decode("");
    public static final ChannelProvider INSTANCE = new ChannelProvider();

    /**
     * Always a one-element list that holds getChannelName's result.
     */
    public ArrayList<String> getChannelIds() {
        ArrayList<String> result = new ArrayList<>();
        result.add(getChannelName());
        return result;
    }

    public String getChannelName() {
        String channel = getChannel(CHANNEL_KEY);
        return channel == null ? DEFAULT_CHANNEL : channel;
    }

    /**
     * Bundle.getString gives null when the key is absent or its value is not a string, so in
     * either case getChannelName falls back to the default.
     */
    public String getChannel(String key) {
        try {
            ApplicationInfo info = AppContext2.getContext().getPackageManager()
                    .getApplicationInfo(AppContext2.getContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
