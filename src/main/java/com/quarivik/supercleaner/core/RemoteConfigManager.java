/*
 * Builds one app-wide config map from an encrypted bundled asset. It overlays a downloaded cache
 * file on that map or, when there is no cache, a fallback asset named inside the bundled config.
 * It starts a download when the cache is missing or older than two hours. getInstance creates the
 * single instance lazily; the constructor works out the cache path, loads the map, asks for a
 * refresh and registers a receiver that asks again on each matching broadcast. refreshConfig does
 * nothing while configDownloader is set.
 */
package com.quarivik.supercleaner.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.oh.app.OptApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteConfigManager {
    /**
     * The field is volatile so the double-checked locking in getInstance never shows another
     * thread a half-built instance.
     */
    public static volatile RemoteConfigManager instance;
    public static final String PATH_DEFAULT_CONFIG = StringDecoder.decode("");
    public static final String PATH_FALLBACK_CONFIG = StringDecoder.decode("");
    public static final String PATH_CACHE_CONFIG = StringDecoder.decode("");
    public static final String PREFS_NAME;
    public static final String PREF_LAST_UPDATE;
    public ConfigDownloader configDownloader;
    public Map<String, Object> configMap;
    public final String assetFileName;
    public final String cacheFilePath;

    static {
        StringDecoder.decode("");
        PREFS_NAME = StringDecoder.decode("");
        PREF_LAST_UPDATE = StringDecoder.decode("");
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    OptApplication application = (OptApplication) AppContext2.application;
                    if (application == null) {
                        // throw null raises a NullPointerException when the application has not
                        // been set yet.
                        throw null;
                    }

                    instance = new RemoteConfigManager(StringDecoder.decode(""));
                }
            }
        }

        return instance;
    }

    public RemoteConfigManager(String assetFileName) {
        super();
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.assetFileName = assetFileName;
        // Mode 0 is Context.MODE_PRIVATE, so the directory is private to the app.
        File dir = AppContext2.getContext().getDir(StringDecoder.decode(""), 0);
        StringBuilder builder = new StringBuilder().append(StringDecoder.decode(""));
        ConfigNames.load();
        // The cache file name is a fixed prefix plus ConfigNames.configName, which is loaded on
        // the line before.
        String cacheFileName = CommonUtils.appendTwoAndGet(builder, ConfigNames.configName, "");
        this.cacheFilePath = (new File(dir, cacheFileName)).getPath();
        // loadConfig has to run before refreshConfig, because refreshConfig reads the download URL
        // from configMap.
        this.loadConfig();
        this.refreshConfig();
        Context context = AppContext2.getContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                RemoteConfigManager.this.refreshConfig();
            }
        };
        String action = StringDecoder.decode("");
        // Every broadcast with this action calls refreshConfig, whose guards stop a second
        // download from starting.
        context.registerReceiver(receiver, new IntentFilter(action));
    }

    // Loads the bundled config, then overlays the downloaded cache or, without one, a bundled fallback.
    public final void loadConfig() {
        StringDecoder.decode("");
        System.currentTimeMillis();
        Map<String, Object> defaultConfig;
        try (InputStream stream = AppContext2.getContext().getResources().getAssets().open(this.assetFileName)) {
            StringDecoder.decode("");
            defaultConfig = StreamParser.parser.parse(StreamDecryptor.decrypt(PATH_FALLBACK_CONFIG, stream));
        } catch (Throwable e) {
            // If the bundled asset fails to load, the base is an empty LinkedHashMap, so the
            // overlays still apply and insertion order is kept.
            defaultConfig = new LinkedHashMap<>();
            CommonUtils.appendThrowable("", new StringBuilder(), e);
        }

        StringDecoder.decode("");
        Map<String, Object> disk = null;

        try {
            File file = new File(this.cacheFilePath);
            if (file.exists()) {
                try (InputStream input = new FileInputStream(file)) {
                    // The cache file is decrypted first, and then its first zip entry is parsed.
                    InputStream stream = CommonUtils2.unzipFirstEntry(StreamDecryptor.decrypt(PATH_CACHE_CONFIG, input));
                    Map<String, Object> cached = StreamParser.parser.parse(stream);
                    // An empty cached map counts as no cache, so the fallback asset is used
                    // instead.
                    if (!cached.isEmpty()) {
                        disk = cached;
                    }
                }
            }
        } catch (Throwable e) {
            CommonUtils.appendThrowable("", new StringBuilder(), e);
        }

        StringDecoder.decode("");
        if (disk != null) {
            // putAll replaces bundled top-level keys with cached values; nested maps are replaced
            // whole, not merged.
            defaultConfig.putAll(disk);
        } else {
            StringDecoder.decode("");
            Map<String, Object> fallback = null;
            Object fallbackValue = CommonUtils2.getNestedValue(defaultConfig, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            // If the nested value is not a String, or is an empty String, no fallback asset is
            // read.
            if (fallbackValue instanceof String) {
                String fallbackPath = (String) fallbackValue;
                if (!TextUtils.isEmpty(fallbackPath)) {
                    try (InputStream stream = AppContext2.getContext().getResources().getAssets().open(fallbackPath)) {
                        fallback = StreamParser.parser.parse(CommonUtils2.unzipFirstEntry(StreamDecryptor.decrypt(PATH_CACHE_CONFIG, stream)));
                    } catch (Throwable e) {
                        CommonUtils.appendThrowable("", new StringBuilder(), e);
                    }
                }
            }

            if (fallback != null) {
                defaultConfig.putAll(fallback);
            }
        }

        // configMap is swapped to the new map only after it is fully built.
        this.configMap = defaultConfig;
        StringDecoder.decode("");
        System.currentTimeMillis();
        StringDecoder.decode("");
    }

    public final void refreshConfig() {
        StringDecoder.decode("");
        // While a downloader exists, no new download starts.
        if (this.configDownloader != null) {
            StringDecoder.decode("");
            return;
        }

        // A cached config is refreshed at most every two hours.
        if (new File(this.cacheFilePath).exists()) {
            // A missing timestamp reads as 0, so the age check below always lets the refresh go
            // ahead.
            long lastUpdate = PreferenceStore.Companion.getInstance(PREFS_NAME).getLong(PREF_LAST_UPDATE, 0L);
            // 7200000 ms is two hours. For example, an update one hour ago gives 3600000, which is
            // below the limit, so the method returns.
            if (System.currentTimeMillis() - lastUpdate < 7200000L) {
                StringDecoder.decode("");
                return;
            }
        }

        Object urlValue = CommonUtils2.getNestedValue(this.configMap, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        // Without a String URL, configDownloader stays null, so a later call can try again.
        if (!(urlValue instanceof String)) {
            return;
        }

        String finalUrl = (String) urlValue;
        StringDecoder.decode("");
        this.configDownloader = new ConfigDownloader(finalUrl, this.cacheFilePath);
        this.configDownloader.listener = new ConfigDownloader.Listener() {
        };
        ConfigDownloader downloader = this.configDownloader;
        // compareAndSet lets each downloader enqueue its request only once.
        if (downloader.running.compareAndSet(false, true)) {
            try {
                HttpRequest.Builder requestBuilder = new HttpRequest.Builder();
                requestBuilder.url(downloader.url);
                HttpRequest request = requestBuilder.build();
                HttpCall call = new HttpClient().newCall(request);
                ConfigDownloadCallback callback = new ConfigDownloadCallback(downloader);
                ((HttpCallImpl) call).enqueue(callback);
            } catch (Exception e) {
                e.printStackTrace();
                // Errors while building or enqueuing the request are passed to the downloader's
                // onFailure.
                downloader.onFailure(e);
            }
        }
    }
}
