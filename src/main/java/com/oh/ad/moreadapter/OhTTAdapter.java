package com.oh.ad.moreadapter;

import android.app.Application;
import android.text.TextUtils;

import com.quarivik.supercleaner.core.AdDebugConfig;
import com.quarivik.supercleaner.core.AdInitState;
import com.quarivik.supercleaner.core.AdSlotConfig;
import com.quarivik.supercleaner.core.AdType;
import com.quarivik.supercleaner.core.AdapterForType0;
import com.quarivik.supercleaner.core.AdapterForType1;
import com.quarivik.supercleaner.core.AdapterForType1Alt;
import com.quarivik.supercleaner.core.AdapterForType2;
import com.quarivik.supercleaner.core.AdapterForType3;
import com.quarivik.supercleaner.core.AppContext;
import com.quarivik.supercleaner.core.InterstitialAdLoader;
import com.quarivik.supercleaner.core.MapUtils;
import com.quarivik.supercleaner.core.ProcessUtils;
import com.quarivik.supercleaner.core.SplashAdAdapter;
import com.quarivik.supercleaner.core.StringDecoder;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.oh.ad.core.config.OhAdConfig;

import java.util.Map;

public class OhTTAdapter {

    public static final String TAG = StringDecoder.decode("");

    public static Object createInstance(AdType type, AdSlotConfig config) {
        String message = StringDecoder.decode("") + type;

        if (!AppContext.INSTANCE.isEnabled(StringDecoder.decode(""))) {
            return null;
        } else {
            switch (type.ordinal()) {
                case 0:
                    return new SplashAdAdapter(config);
                case 1:
                    if (TextUtils.equals(config.title, StringDecoder.decode(""))) {
                        return new AdapterForType1Alt(config);
                    }
                    return new AdapterForType1(config);

                case 2:
                    if (config.autoRefresh) {
                        return new InterstitialAdLoader(config);
                    } else {
                        return new AdapterForType2(config);
                    }
                case 3:
                    return new AdapterForType3(config);
                case 4:
                    return new AdapterForType0(config);
            }
        }
        return null;
    }

    public static void initializeSDK(Application context) {
        if (!TextUtils.equals(ProcessUtils.getProcessName(), context.getPackageName())) {
            return;
        }
        if (AppContext.INSTANCE.isEnabled(StringDecoder.decode(""))) {
            return;
        }
        boolean sdkReady = false;
        AppContext.INSTANCE.setEnabled(StringDecoder.decode(""), false);
        if (AdInitState.initialized) {
            return;
        }
        String section = StringDecoder.decode("");
        Map sectionConfig = OhAdConfig.INSTANCE.optMap(null, StringDecoder.decode(""), StringDecoder.decode(""), section);
        boolean enabled = MapUtils.getBoolean(sectionConfig, true,
                           StringDecoder.decode(""));
        String appIdValue = MapUtils.getString(sectionConfig, "",
                           StringDecoder.decode(""));
        String appId = appIdValue != null ? appIdValue : "";
        String appNameValue = MapUtils.getString(sectionConfig, "",
                           StringDecoder.decode(""));
        String appName = appNameValue != null ? appNameValue : "";
        String channelValue = MapUtils.getString(sectionConfig, "",
                           StringDecoder.decode(""));
        AdInitState.channelId = channelValue != null ? channelValue : "";
        StringDecoder.decode("");
        StringDecoder.decode("");
        getVersion();
        StringDecoder.decode("");
        TTMediationAdSdk.getSdkVersion();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (!appId.isEmpty() && !appName.isEmpty()) {
            if (enabled) {
                AdInitState.initialized = true;
                AppContext.INSTANCE.setEnabled(StringDecoder.decode(""), true);
                GMAdConfig sdkConfig = new GMAdConfig.Builder().setAppId(appId).setAppName(appName).setDebug(AdDebugConfig.INSTANCE.isDebug()).setOpenAdnTest(AdDebugConfig.INSTANCE.isDebug()).setPangleOption(new GMPangleOption.Builder().setIsPaid(false).setTitleBarTheme(1).setAllowShowNotify(true).setAllowShowPageWhenScreenLock(true).setDirectDownloadNetworkType(new int[]{4,5,3}).setIsUseTextureView(true).setNeedClearTaskReset().setKeywords("").build()).build();
                GMMediationAdSdk.initialize(context, sdkConfig);
            }
            sdkReady = true;
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        AdInitState.sdkReady = sdkReady;
    }

    public static void preInitSDK(Application application) {
    }

    public static String getVersion() {

        return StringDecoder.decode("");
    }

    public static String getSHA1() {

        return StringDecoder.decode("");
    }

    public static void preload() {

    }

    public static void deviceActivate(String s) {

    }
}
