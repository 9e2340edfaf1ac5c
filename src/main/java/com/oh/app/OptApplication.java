package com.oh.app;

import a.b.c.d.LifecycleHook;
import a.b.c.d.LogHelper;
import a.b.c.d.StringGuard;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.quarivik.supercleaner.core.AdPolicy;
import com.quarivik.supercleaner.core.AdviceNotification;
import com.quarivik.supercleaner.core.AdviceNotification2;
import com.quarivik.supercleaner.core.AdviceNotifyTask;
import com.quarivik.supercleaner.core.AntivirusCard;
import com.quarivik.supercleaner.core.AppConfig;
import com.quarivik.supercleaner.core.AppContext2;
import com.quarivik.supercleaner.core.AppInfoProvider;
import com.quarivik.supercleaner.core.AppRegistry;
import com.quarivik.supercleaner.core.CacheCleanTask;
import com.quarivik.supercleaner.core.ChannelProvider;
import com.quarivik.supercleaner.core.CleanTask;
import com.quarivik.supercleaner.core.ClipboardAdvice;
import com.quarivik.supercleaner.core.ClipboardMonitor;
import com.quarivik.supercleaner.core.ComponentLoader;
import com.quarivik.supercleaner.core.CpuCoolerNotificationTask;
import com.quarivik.supercleaner.core.HeartbeatTask;
import com.quarivik.supercleaner.core.HubRegistry;
import com.quarivik.supercleaner.core.InitCallback;
import com.quarivik.supercleaner.core.LogPrinter;
import com.quarivik.supercleaner.core.NotificationAdvice;
import com.quarivik.supercleaner.core.NotificationAdvice2;
import com.quarivik.supercleaner.core.NotificationHub;
import com.quarivik.supercleaner.core.NotificationRegistry;
import com.quarivik.supercleaner.core.ProcessCallback;
import com.quarivik.supercleaner.core.ProcessChecker;
import com.quarivik.supercleaner.core.ProcessInfo;
import com.quarivik.supercleaner.core.ProfileReporter;
import com.quarivik.supercleaner.core.ScanTask;
import com.quarivik.supercleaner.core.Scheduler;
import com.quarivik.supercleaner.core.StringDecoder;
import com.quarivik.supercleaner.core.TaskRegistry;
import com.quarivik.supercleaner.core.VirusAdviceTask;
import com.quarivik.supercleaner.core.VirusScanTask;
import com.quarivik.supercleaner.core.WxCleanAdviceNotify;
import com.oh.ad.core.OhAds;
import com.oh.app.enter.EnterActivity;
import com.oh.app.main.MainActivity;

import java.util.Timer;

import me.weishu.reflection.Reflection;

public final class OptApplication  extends AppContext2 {

    static {
        StringDecoder.decode("");
    }

    // attachBaseContext whick load fisrt in application
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);

        Reflection.unseal(base);

        AppConfig.Builder builder = new AppConfig.Builder();
        LogHelper.log(AppConfig.TAG, StringGuard.decode(StringDecoder.decode("")));
        AppConfig.config = builder;
        LifecycleHook.INSTANCE.attach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if(!isMainProcess()) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            StringDecoder.decode("");

            String channel;
            if (ProcessChecker.isSpecialMode()) {
                channel = StringDecoder.decode("");
            } else {
                channel = ChannelProvider.INSTANCE.getChannel(ChannelProvider.CHANNEL_KEY);
                if (channel == null) {
                    channel = ChannelProvider.DEFAULT_CHANNEL;
                }
            }

            OhAds.InitOptions options = new OhAds.InitOptions(null);
            options.channel = channel;
            options.autoClose = Boolean.FALSE;
            options.debug = false;
            AdPolicy adPolicy = new AdPolicy();
            options.adPolicy = adPolicy;
            OhAds.INSTANCE.init(this, options);
        }

        AppConfig.Builder builder = new AppConfig.Builder();
        builder.debugEnabled = true;
        builder.logEnabled = true;
        builder.activityNames.add(EnterActivity.class.getName());
        builder.activityNames.add(MainActivity.class.getName());
        LogPrinter.print("", AppConfig.TAG);
        AppConfig.config = builder;
        LifecycleHook.INSTANCE.create(this);

        if(TextUtils.equals(ProcessInfo.getCurrentName(), getPackageName())) {

            AppInfoProvider appInfoProvider = AppInfoProvider.INSTANCE;

            new ComponentLoader().load(new InitCallback(this));

            Scheduler.start();
            new Timer().schedule(new HeartbeatTask(),60000,60000);
            
            AppRegistry.INSTANCE.register(new ScanTask(StringDecoder.decode("")));
            AppRegistry.INSTANCE.register(new CleanTask(StringDecoder.decode("")));
            AppRegistry.INSTANCE.register(new CacheCleanTask(StringDecoder.decode("")));
            
            TaskRegistry.INSTANCE.register(new ScanTask(StringDecoder.decode("")));
            TaskRegistry.INSTANCE.register(new CleanTask(StringDecoder.decode("")));
            TaskRegistry.INSTANCE.register(new CacheCleanTask(StringDecoder.decode("")));
            TaskRegistry.INSTANCE.register(new VirusScanTask(StringDecoder.decode("")));
            TaskRegistry.INSTANCE.register(new AntivirusCard(StringDecoder.decode("")));

            VirusScanTask virusScanTask = new VirusScanTask(StringDecoder.decode(""));
            HubRegistry.registry.add(virusScanTask);
            AntivirusCard antivirusCard = new AntivirusCard(StringDecoder.decode(""));
            HubRegistry.registry.add(antivirusCard);
        } else if(TextUtils.equals(ProcessInfo.getCurrentName(), getPackageName() + StringDecoder.decode("")))  {

            AppInfoProvider appInfoProvider = AppInfoProvider.INSTANCE;

            new ComponentLoader().load(ProcessCallback.INSTANCE);

            NotificationHub notificationHub = NotificationHub.INSTANCE;
            ClipboardMonitor clipboardMonitor = ClipboardMonitor.INSTANCE;

            NotificationRegistry.INSTANCE.register(new WxCleanAdviceNotify(StringDecoder.decode("")));
            NotificationRegistry.INSTANCE.register(new NotificationAdvice(StringDecoder.decode("")));
            NotificationRegistry.INSTANCE.register(new AdviceNotification2(StringDecoder.decode("")));
            NotificationRegistry.INSTANCE.register(new NotificationAdvice2(StringDecoder.decode("")));
            NotificationRegistry.INSTANCE.register(new VirusAdviceTask(StringDecoder.decode("")));

            NotificationRegistry.INSTANCE.register(new CpuCoolerNotificationTask(StringDecoder.decode("")));
            NotificationRegistry.INSTANCE.register(new AdviceNotifyTask(StringDecoder.decode("")));
            NotificationRegistry.INSTANCE.register(new AdviceNotification(StringDecoder.decode("")));

            NotificationRegistry.INSTANCE.register(new ClipboardAdvice(StringDecoder.decode("")));

            ProfileReporter profileReporter = ProfileReporter.INSTANCE;
        }
    }


    public final boolean isMainProcess() {
        String currName = ProcessInfo.getCurrentName();
        return TextUtils.equals(currName, getPackageName() + StringDecoder.decode("")) || 
        TextUtils.equals(currName, getPackageName() + StringDecoder.decode(""));
    }
}
