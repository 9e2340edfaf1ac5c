/*
 * Drives an in-app update: it checks connectivity, shows a progress view while
 * UpdateManager.updateApp runs on a pool thread, then either installs a cached package or
 * downloads one and hands it to the system installer. UpdateManager's static listeners, download
 * call and preferences are shared between the dialog code and the download thread. On API 26 and
 * later, installWithPermission may first send the user to another activity and poll for install
 * permission before launchInstaller starts the installer.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.device.support.AppFileProvider;

import java.io.File;

public final class AppUpdater {
  public static final String TAG = StringDecoder.decode("");
  public static final AppUpdater INSTANCE = new AppUpdater();
  
  /**
   * Starts the update check only when the active network reports connected; getActiveNetworkInfo
   * returns null when no network is active, so both tests are needed.
   */
  public final void checkNetworkAndUpdate(BaseActivity activity) {
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    boolean isNetworkAvailable = false;
    ConnectivityManager manager = null;
    try {
      Object systemService = activity.getSystemService(StringDecoder.decode(""));
      if (systemService == null) {
        throw new NullPointerException(StringDecoder.decode(""));
      }

      manager = (ConnectivityManager)systemService;
    } catch (SecurityException e) {
      // no access to the connectivity service: treated as offline
    }

    if (manager != null) {
      NetworkInfo networkInfo = manager.getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isConnected()) {
        isNetworkAvailable = true;
      }
    }

    if (isNetworkAvailable) {
      // The view is inflated against layout for its layout params but not attached, then added
      // explicitly, so showUpdateDialog can remove exactly this view.
      ConstraintLayout layout = activity.findViewById(R.id.constraint_layout);
      View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_progress, layout, false);
      layout.addView(view);
      // Window flag bit 16 stays set until DownloadResultHandler.showUpdateDialog clears it.
      activity.getWindow().setFlags(16, 16);
      // startTime lets the callback keep the progress view up for at least 1.5 s, counted from
      // here.
      long startTime = System.currentTimeMillis();
      UpdateCallback callback = new DownloadResultHandler(startTime, layout, view, activity);
      Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
      ThreadPools.executor.execute(() -> UpdateManager.updateApp(callback));
    } else {
      Toast.makeText(activity, StringDecoder.decode(""), 1).show();
    }

  }

  /**
   * Before API 26 it installs at once. From 26 on, if canRequestPackageInstalls is false, it
   * starts an activity whose data URI ends with this package's name, then polls for the permission
   * on the main looper, with a new RetryState for each call.
   */
  public final void installWithPermission(Activity activity, File file) {
    StringDecoder.decode("");
    if (Build.VERSION.SDK_INT >= 26) {
      if (!activity.getPackageManager().canRequestPackageInstalls()) {
        try {
          Intent intent = new Intent(StringDecoder.decode(""));
          Uri uri = Uri.parse(Intrinsics.stringPlus(StringDecoder.decode(""), activity.getPackageName()));
          intent.setData(uri);
          activity.startActivity(intent);
          Handler handler = new Handler(Looper.getMainLooper());
          RetryState state = new RetryState();
          handler.postDelayed(new Runnable() {
            public void run() {
              waitForInstallPermission(state, activity, handler, file);
            }
          }, 1000L);
        } catch (Exception e) {
          // If starting that activity fails, the error is only printed: no polling is scheduled
          // and nothing is installed.
          e.printStackTrace();
        }

      } else {
        launchInstaller(activity, file);
      }
    } else {
      launchInstaller(activity, file);
    }
  }

  public final void launchInstaller(Context context, File file) {
    try {
      Intent intent = new Intent(StringDecoder.decode(""));
      Uri uri = Build.VERSION.SDK_INT >= 24?AppFileProvider.getUri(file):Uri.fromFile(file);
      intent.setDataAndType(uri, StringDecoder.decode(""));
      intent.addFlags(872415232);
      intent.addFlags(1);
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Update-button handler. A cached file is used only if it exists, its length equals the size
   * stored under SIZE_KEY, and its archive has the same versionCode and versionName; a version
   * mismatch deletes it. Otherwise the dialog switches to its progress widgets and a download
   * starts, unless one is already running.
   */
  public static final void installOrDownload(final File file, int versionCode, final String versionName, final BaseActivity activity, final Button updateButton, final TextView probabilityLabel, final ProgressBar progressBar, final TextView descLabel, final TextView uploadingLabel, final String downloadUrl, View it) {
    Intrinsics.checkNotNullParameter(file, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(versionName, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(downloadUrl, StringDecoder.decode(""));
    boolean isCacheUsable = false;
    Intrinsics.checkNotNullParameter(file, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(versionName, StringDecoder.decode(""));
    if (file.exists()) {
      long fileLength = file.length();
      // The default -1 never equals a file length, so with no stored size the cache is never used.
      // A length mismatch, say 4 200 000 against 5 000 000, keeps the file but downloads again.
      long expectedSize = UpdateManager.prefs.getLong(UpdateManager.SIZE_KEY, -1L);
      if (fileLength != expectedSize) {
        isCacheUsable = false;
      } else {
        try {
          // A null result for an unreadable archive makes info.versionCode throw, and the catch
          // below turns that into not usable.
          PackageInfo info = AppContext.appContext.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 1);
          if (info.versionCode != versionCode || !Intrinsics.areEqual(info.versionName, versionName)) {
            file.delete();
          } else {
            isCacheUsable = true;
          }
        } catch (Exception e) {
          Intrinsics.stringPlus(StringDecoder.decode(""), e.getMessage());
          isCacheUsable = false;
        }
      }
    } else {
      isCacheUsable = false;
    }

    if (isCacheUsable) {
      AppUpdater.INSTANCE.installWithPermission(activity, file);
    } else {
      updateButton.setVisibility(8);
      probabilityLabel.setVisibility(8);
      progressBar.setVisibility(0);
      descLabel.setVisibility(0);
      uploadingLabel.setVisibility(0);
      // These are static UpdateManager fields, so each click replaces the previous listeners, even
      // when the running-download check below returns early.
      UpdateManager.progressListener = new BiInvoker() {
        public Object invoke(Object param1, Object param2) {
          invoke(((Number)param1).longValue(), ((Number)param2).longValue());
          return NoResult.INSTANCE;
        }

        public final void invoke(long downloaded, long total) {
          // Multiplying before dividing keeps integer math from giving 0: 3 000 000 of 12 000 000
          // bytes gives 300 000 000 / 12 000 000 = 25.
          progressBar.setProgress((int)(downloaded * 100L / total));
          String uploadedSize = SizeFormatter.INSTANCE.formatSize(downloaded, true);
          String totalSize = SizeFormatter.INSTANCE.formatSize(total, true);
          SpannableString text = new SpannableString(uploadedSize + "/" + totalSize);
          SpanUtils.applyForegroundSpan(text, R.color.primary_green, 0, uploadedSize.length());
          uploadingLabel.setText(text);
        }
      };
      UpdateManager.completeListener = new BiInvoker() {
        // Both outcomes restore the widgets shown before the download, so the button can be
        // pressed again.
        public final void invoke(boolean success, String message) {
          Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
          if (success) {
            AppUpdater.INSTANCE.installWithPermission(activity, file);
          } else {
            Toast.makeText(activity, message, 0).show();
          }

          updateButton.setVisibility(0);
          probabilityLabel.setVisibility(0);
          progressBar.setVisibility(8);
          descLabel.setVisibility(8);
          uploadingLabel.setVisibility(8);
        }

        public Object invoke(Object param1, Object param2) {
          this.invoke(((Boolean)param1).booleanValue(), (String)param2);
          return NoResult.INSTANCE;
        }
      };
      Intrinsics.checkNotNullParameter(downloadUrl, StringDecoder.decode(""));
      Intrinsics.checkNotNullParameter(file, StringDecoder.decode(""));
      Intrinsics.checkNotNullParameter(versionName, StringDecoder.decode(""));
      Intrinsics.stringPlus(StringDecoder.decode(""), file.getAbsolutePath());
      Call call;
      // A still-running earlier call means a download is under way, so no second one is started.
      if (UpdateManager.downloadCall != null) {
        call = UpdateManager.downloadCall;
        Intrinsics.checkNotNull(call);
        if (call.isRunning()) {
          return;
        }
      }

      ThreadPools.executor.execute(new Runnable() {
        public void run() {
          UpdateManager.download(downloadUrl, file, versionCode, versionName);
        }
      });
    }

  }

  /**
   * Close-button handler: it only calls dismissLoading on the activity.
   */
  public static final void closeDialog(final BaseActivity activity, View it) {
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    activity.dismissLoading();
  }

  /**
   * Polls on the main-looper handler. When permission is granted it starts MainActivity and
   * launches the installer 100 ms later. Otherwise it adds 1000 ms and reposts while the total is
   * under 60 000, so starting from 0 there are 60 checks, at 0 through 59 000, after which it
   * stops without installing.
   */
  public static final void waitForInstallPermission(final RetryState state, final Activity activity, final Handler handler, final File file) {
    Intrinsics.checkNotNullParameter(state, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(handler, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(file, StringDecoder.decode(""));
    Intrinsics.stringPlus(StringDecoder.decode(""), state.elapsedMillis);
    if (activity.getPackageManager().canRequestPackageInstalls()) {
      Intent intent = new Intent(activity, MainActivity.class);
      intent.addFlags(872415232);
      activity.startActivity(intent);
      Intrinsics.stringPlus(StringDecoder.decode(""), state.elapsedMillis);
      handler.postDelayed(new Runnable() {
        public void run() {
          retryInstall(activity, file, state);
        }
      }, 100L);
    } else {
      // poll once a second, for up to a minute
      state.elapsedMillis += 1000L;
      if (state.elapsedMillis < 60000L) {
        handler.postDelayed(new Runnable() {
          public void run() {
            waitForInstallPermission(state, activity, handler, file);
          }
        }, 1000L);
      }
    }

  }

  /**
   * Last step of the permission path: it installs the file that was passed to
   * installWithPermission.
   */
  public static final void retryInstall(Activity activity, File file, RetryState state) {
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(file, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(state, StringDecoder.decode(""));
    INSTANCE.launchInstaller(activity, file);
    Intrinsics.stringPlus(StringDecoder.decode(""), state.elapsedMillis);
  }
}
