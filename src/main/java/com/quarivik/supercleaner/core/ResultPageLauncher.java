/*
 * Sends the user from an entry point either to a feature's scan or clean screen or straight to the
 * shared done page, depending on whether that feature has work left to do. Each feature decides
 * with its own check: a two-minute window from LastRunTimer for battery saver, JunkFeatureSwitch
 * for junk clean, PhoneBoostState for phone boost, and CpuCoolerState for the CPU cooler. On the
 * done-page path a DoneParam gets a title and description from string resources and is passed to
 * DonePageUtils.startDonePage. The launch variants, which take an origin, add origin, source-name
 * and channel extras to the screen intent, and they log an analytics event before the done page
 * when the origin matches one fixed value. The open variants skip both the extras and the
 * analytics.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.oh.app.R;
import com.oh.app.modules.batterysaver.BatterySaverScanActivity;
import com.oh.app.modules.cpucooler.CpuDetailActivity;
import com.oh.app.modules.cpucooler.CpuScanActivity;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.junkclean.JunkCleanAutoCleanActivity;
import com.oh.app.modules.junkclean.JunkCleanAutoRemoveActivity;
import com.oh.app.modules.phoneboost.PhoneBoostScanActivity;

/**
 * Holds only static entry points and keeps no state of its own; every decision reads state held by
 * other singletons at call time, so two calls made close together can take different branches.
 */
public final class ResultPageLauncher {
   /**
    * Goes to the done page without checking any feature state. Unlike the other methods, it sets
    * the title from a decoded value rather than a string resource, and it sets no description.
    */
   public static final void showDonePageDirect(Activity activity, String origin) {
      Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
      Preconditions2.checkNotNull(origin, StringDecoder.decode(""));
      // An event is logged only when the origin matches one value. Of the two channel names
      // checked, each picks its own event; any other channel logs nothing. The device brand and
      // AppSettings.sourceName are sent with both events.
      if (Preconditions2.areEqual(origin, StringDecoder.decode(""))) {
         String channel = NotificationHelper.getChannelName();
         if (Preconditions2.areEqual(channel, StringDecoder.decode(""))) {
            Analytics.logEvent(StringDecoder.decode("")
               , StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppSettings.sourceName);
         } else if (Preconditions2.areEqual(channel, StringDecoder.decode(""))) {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppSettings.sourceName);
         }
      }

      // The clipboard repository is refreshed before the done page is started, so its data is
      // current by the time that page opens.
      ClipboardRepository.INSTANCE.refresh();
      DonePageUtils doneUtils = DonePageUtils.INSTANCE;
      DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
      param.setTitle(StringDecoder.decode(""));
      doneUtils.startDonePage(activity, param, StringDecoder.decode(""));
   }

   /**
    * Starts a fresh battery scan when the last run is old enough, and otherwise shows the done
    * page with the battery saver title and description.
    */
   public static final void launchBatterySaver(Activity activity, String origin) {
      Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
      Preconditions2.checkNotNull(origin, StringDecoder.decode(""));
      // Scan again only if the last run was at least two minutes ago
      boolean expired = System.currentTimeMillis() - LastRunTimer.getLastRunTime() >= 120000;
      // The comparison is inclusive: a last run at time t with now at t+119999 ms gives 119999,
      // which is under 120000, so the done page shows; at t+120000 a scan starts. If the timer
      // reports 0, the difference is the full current epoch time and a scan always starts.
      if (expired) {
         Intent scanIntent = new Intent(activity, BatterySaverScanActivity.class);
         // SINGLE_TOP with CLEAR_TOP reuses an existing scan screen already on the task instead of
         // stacking a second one, and finishes any activities above it.
         activity.startActivity(scanIntent.putExtra(StringDecoder.decode(""), origin).putExtra(StringDecoder.decode(""), AppSettings.sourceName).putExtra(StringDecoder.decode(""), NotificationHelper.getChannelName()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
      } else {
         if (Preconditions2.areEqual(origin, StringDecoder.decode(""))) {
            String channel = NotificationHelper.getChannelName();
            if (Preconditions2.areEqual(channel, StringDecoder.decode(""))) {
               Analytics.logEvent(StringDecoder.decode("")
                  , StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppSettings.sourceName);
            } else if (Preconditions2.areEqual(channel, StringDecoder.decode(""))) {
               Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppSettings.sourceName);
            }
         }

         DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
         String text = activity.getString(R.string.battery_saver_title);
         Preconditions2.requireNonNull(text, StringDecoder.decode(""));
         param.setTitle(text);
         text = activity.getString(R.string.battery_saver_done_desc_title);
         // The empty string comes first and the same description text is passed in two argument
         // positions; the helper fills the description fields of param before the page starts.
         CommonUtils.setDoneParam("", text, param, text);
         DonePageUtils.INSTANCE.startDonePage(activity, param, StringDecoder.decode(""));
      }

      if (DonePageUtils.INSTANCE == null) {
         throw null;
      }
   }

   /**
    * An enabled JunkFeatureSwitch sends the user to the done page, and a disabled one to the
    * auto-clean screen. Unlike openJunkClean, this path never picks the auto-remove screen.
    */
   public static final void launchJunkClean(Activity activity, String origin) {
      Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
      Preconditions2.checkNotNull(origin, StringDecoder.decode(""));
      if (JunkFeatureSwitch.INSTANCE.isEnabled()) {
         if (Preconditions2.areEqual(origin, StringDecoder.decode(""))) {
            String channel = NotificationHelper.getChannelName();
            if (Preconditions2.areEqual(channel, StringDecoder.decode(""))) {
               Analytics.logEvent(StringDecoder.decode("")
                  , StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppSettings.sourceName);
            } else if (Preconditions2.areEqual(channel, StringDecoder.decode(""))) {
               Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppSettings.sourceName);
            }
         }

         DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
         String text = activity.getString(R.string.junk_clean_main_toolbar_title);
         Preconditions2.requireNonNull(text, StringDecoder.decode(""));
         param.setTitle(text);
         text = activity.getString(R.string.junk_clean_result_has_clean_junk);
         CommonUtils.setDoneParam("", text, param, text);
         DonePageUtils.INSTANCE.startDonePage(activity, param, StringDecoder.decode(""));
      } else {
         Intent intent = new Intent(activity, JunkCleanAutoCleanActivity.class);
         intent.putExtra(StringDecoder.decode(""), origin).putExtra(StringDecoder.decode(""), AppSettings.sourceName).putExtra(StringDecoder.decode(""), NotificationHelper.getChannelName()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         activity.startActivity(intent);
         // Passing 0 for both the enter and exit animation makes the auto-clean screen appear
         // without a window transition.
         activity.overridePendingTransition(0, 0);
      }

      if (DonePageUtils.INSTANCE == null) {
         throw null;
      }
   }

   /**
    * While a boost is in progress the done page is shown instead of starting a second scan, so a
    * repeat tap cannot restart the boost.
    */
   public static final void launchPhoneBoost(Activity activity, String origin) {
      Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
      Preconditions2.checkNotNull(origin, StringDecoder.decode(""));
      if (PhoneBoostState.INSTANCE.isBoosting()) {
         if (Preconditions2.areEqual(origin, StringDecoder.decode(""))) {
            String channel = NotificationHelper.getChannelName();
            if (Preconditions2.areEqual(channel, StringDecoder.decode(""))) {
               Analytics.logEvent(StringDecoder.decode("")
                  , StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppSettings.sourceName);
            } else if (Preconditions2.areEqual(channel, StringDecoder.decode(""))) {
               Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppSettings.sourceName);
            }
         }

         DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
         String text = activity.getString(R.string.phone_boost_title);
         Preconditions2.requireNonNull(text, StringDecoder.decode(""));
         param.setTitle(text);
         text = activity.getString(R.string.phone_boost_result_content_desc);
         CommonUtils.setDoneParam("", text, param, text);
         DonePageUtils.INSTANCE.startDonePage(activity, param, StringDecoder.decode(""));
      } else {
         Intent scanIntent = new Intent(activity, PhoneBoostScanActivity.class);
         Intent intent = scanIntent.putExtra(StringDecoder.decode(""), origin).putExtra(StringDecoder.decode(""), AppSettings.sourceName).putExtra(StringDecoder.decode(""), NotificationHelper.getChannelName()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         // The check runs on the intent returned by the putExtra/addFlags chain before it is
         // passed to startActivity.
         Preconditions2.requireNonNull(intent, StringDecoder.decode(""));
         activity.startActivity(intent);
         activity.overridePendingTransition(0, 0);
      }

      if (DonePageUtils.INSTANCE == null) {
         throw null;
      }
   }

   /**
    * Follows the same two-minute rule as launchBatterySaver but adds no intent extras and logs no
    * analytics, so the scan screen gets no origin, source or channel.
    */
   public static final void openBatterySaver(Activity activity) {
      Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
      // Scan again only if the last run was at least two minutes ago
      boolean expired = System.currentTimeMillis() - LastRunTimer.getLastRunTime() >= 120000;
      if (expired) {
         activity.startActivity(new Intent(activity, BatterySaverScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
      } else {
         DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
         String text = activity.getString(R.string.battery_saver_title);
         Preconditions2.requireNonNull(text, StringDecoder.decode(""));
         param.setTitle(text);
         text = activity.getString(R.string.battery_saver_done_desc_title);
         CommonUtils.setDoneParam("", text, param, text);
         DonePageUtils.INSTANCE.startDonePage(activity, param, StringDecoder.decode(""));
      }

      if (DonePageUtils.INSTANCE == null) {
         throw null;
      }
   }

   /**
    * The intent is declared up front because only the else branch assigns it, and only that branch
    * uses it.
    */
   public static final void openJunkClean(Activity activity) {
      Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
      Intent intent;
      if (JunkFeatureSwitch.INSTANCE.isEnabled()) {
         DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
         String text = activity.getString(R.string.junk_clean_main_toolbar_title);
         Preconditions2.requireNonNull(text, StringDecoder.decode(""));
         param.setTitle(text);
         text = activity.getString(R.string.junk_clean_result_has_clean_junk);
         CommonUtils.setDoneParam("", text, param, text);
         DonePageUtils.INSTANCE.startDonePage(activity, param, StringDecoder.decode(""));
      } else {
         // When the feature switch is off, JunkRemoveSwitch chooses between the auto-remove screen
         // and the auto-clean screen; both get the same flags and no extras.
         if (JunkRemoveSwitch.INSTANCE.shouldAutoRemove()) {
            intent = new Intent(activity, JunkCleanAutoRemoveActivity.class);
         } else {
            intent = new Intent(activity, JunkCleanAutoCleanActivity.class);
         }

         intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         activity.startActivity(intent);
         activity.overridePendingTransition(0, 0);
      }

      if (DonePageUtils.INSTANCE == null) {
         throw null;
      }
   }

   /**
    * If no cooling is needed, the done page shows. Otherwise the detail screen opens only when not
    * all is cool and highTempList is non-empty. For example: isAllCool false with three entries
    * opens detail; isAllCool false with an empty list opens scan; isAllCool true opens scan
    * whatever the list holds.
    */
   public static final void openCpuCooler(Activity activity) {
      Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
      if (!CpuCoolerState.needsCooling()) {
         DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
         String text = activity.getString(R.string.cpu_cooler_toolbar_title);
         Preconditions2.requireNonNull(text, StringDecoder.decode(""));
         param.setTitle(text);
         text = activity.getString(R.string.cpu_result_desc_content);
         CommonUtils.setDoneParam("", text, param, text);
         DonePageUtils.INSTANCE.startDonePage(activity, param, StringDecoder.decode(""));
      } else {
         boolean allCool = CpuCoolerState.isAllCool();
         Intent intent;
         // The size check keeps the detail screen from opening with nothing to list even when
         // isAllCool reports false.
         if (!allCool && CpuCoolerState.highTempList.size() > 0) {
            intent = new Intent(activity, CpuDetailActivity.class);
         } else {
            intent = new Intent(activity, CpuScanActivity.class);
         }

         activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
      }

      if (DonePageUtils.INSTANCE == null) {
         throw null;
      }
   }

   /**
    * Applies the same screen choice as openCpuCooler, adding origin, source and channel extras and
    * the origin-based analytics. Unlike the junk and phone boost launchers, it does not override
    * the transition animation.
    */
   public static final void launchCpuCooler(Activity activity, String origin) {
      Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
      Preconditions2.checkNotNull(origin, StringDecoder.decode(""));
      Intent intent;
      boolean allCool;
      if (!CpuCoolerState.needsCooling()) {
         if (Preconditions2.areEqual(origin, StringDecoder.decode(""))) {
            String channel = NotificationHelper.getChannelName();
            if (Preconditions2.areEqual(channel, StringDecoder.decode(""))) {
               Analytics.logEvent(StringDecoder.decode("")
                  , StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppSettings.sourceName);
            } else if (Preconditions2.areEqual(channel, StringDecoder.decode(""))) {
               Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppSettings.sourceName);
            }
         }

         DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
         String text = activity.getString(R.string.cpu_cooler_toolbar_title);
         Preconditions2.requireNonNull(text, StringDecoder.decode(""));
         param.setTitle(text);
         text = activity.getString(R.string.cpu_result_desc_content);
         CommonUtils.setDoneParam("", text, param, text);
         DonePageUtils.INSTANCE.startDonePage(activity, param, StringDecoder.decode(""));
      } else {
         allCool = CpuCoolerState.isAllCool();
         if (!allCool && CpuCoolerState.highTempList.size() > 0) {
            intent = new Intent(activity, CpuDetailActivity.class);
         } else {
            intent = new Intent(activity, CpuScanActivity.class);
         }

         // All three extras and the flags are applied to whichever intent was chosen above, so the
         // detail and scan screens receive identical launch data.
         Intent launchIntent = intent.putExtra(StringDecoder.decode(""), origin).putExtra(StringDecoder.decode(""), AppSettings.sourceName).putExtra(StringDecoder.decode(""), NotificationHelper.getChannelName()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         activity.startActivity(launchIntent);
      }

      if (DonePageUtils.INSTANCE == null) {
         throw null;
      }
   }
}
