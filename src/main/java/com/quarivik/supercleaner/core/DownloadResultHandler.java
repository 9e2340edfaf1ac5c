/*
 * Receives the result of the update check and, after keeping the progress view on screen for at
 * least 1.5 seconds, removes it and shows either the update dialog or a failure toast. The
 * constructor captures the start time, layout, progress view and activity from
 * AppUpdater.checkNetworkAndUpdate. The typed invoke computes the delay and posts
 * showUpdateDialog, whose update button leads to AppUpdater.installOrDownload.
 */
package com.quarivik.supercleaner.core;

import android.app.Dialog;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;

import java.io.File;

public final class DownloadResultHandler extends LambdaBase implements UpdateCallback {
   public final long $startTime;
   public final ConstraintLayout $layout;
   public final View $view;
   public final BaseActivity $activity;

   /**
    * Undoes what checkNetworkAndUpdate set up: it removes the progress view and clears window flag
    * bit 16. On success, file must be non-null, and the current time is stored under
    * LAST_ALERT_TIME_KEY before the dialog is built.
    */
   public static final void showUpdateDialog(final ConstraintLayout layout, final View view, final BaseActivity activity, boolean success, final String downloadUrl, final File file, final int versionCode, final String versionName) {
      Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
      Intrinsics.checkNotNullParameter(downloadUrl, StringDecoder.decode(""));
      Intrinsics.checkNotNullParameter(versionName, StringDecoder.decode(""));
      layout.removeView(view);
      activity.getWindow().clearFlags(16);
      activity.dismissLoading();
      if (success) {
         Intrinsics.checkNotNull(file);
         Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
         Intrinsics.checkNotNullParameter(downloadUrl, StringDecoder.decode(""));
         Intrinsics.checkNotNullParameter(file, StringDecoder.decode(""));
         Intrinsics.checkNotNullParameter(versionName, StringDecoder.decode(""));
         long currentTimeMillis = System.currentTimeMillis();
         UpdateManager.prefs.putLong(UpdateManager.LAST_ALERT_TIME_KEY, currentTimeMillis);
         View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_alert, null);
         Button updateButton = (Button)dialogView.findViewById(R.id.update_button);
         TextView probabilityLabel = (TextView)dialogView.findViewById(R.id.update_probability_label);
         ProgressBar progressBar = (ProgressBar)dialogView.findViewById(R.id.update_progress_bar);
         TextView descLabel = (TextView)dialogView.findViewById(R.id.update_desc_label);
         TextView uploadingLabel = (TextView)dialogView.findViewById(R.id.uploading_label);
         SpannableString probabilityText = new SpannableString(StringDecoder.decode(""));
         // Colours the first three characters of the probability text with primary_green.
         SpanUtils.applyForegroundSpan(probabilityText, R.color.primary_green, 0, 3);
         probabilityLabel.setText(probabilityText);
         Dialog dialog = new AlertDialog.Builder(activity, R.style.custom_dialog).setView(dialogView)
               .setCancelable(true).create();
         Intrinsics.checkNotNullExpressionValue(dialog, StringDecoder.decode(""));
         ((TextView)dialogView.findViewById(R.id.version_label)).setText(Intrinsics.stringPlus(StringDecoder.decode(""), versionName));
         // The dialog's own widgets are passed through, so installOrDownload can switch them
         // between the button layout and the progress layout and back.
         dialogView.findViewById(R.id.update_button)
               .setOnClickListener(it -> AppUpdater.installOrDownload(file, versionCode, versionName, activity, updateButton, probabilityLabel, progressBar, descLabel, uploadingLabel, downloadUrl, it));
         dialogView.findViewById(R.id.close_image_view).setOnClickListener(it -> AppUpdater.closeDialog(activity, it));
         activity.showDialog(dialog);
         Window window = dialog.getWindow();
         if (window != null) {
            WindowUtils.applyDialogSize(72, ScreenUtils.getScreenWidth(), window, -2);
         }
      } else {
         Toast.makeText(activity, StringDecoder.decode(""), 1).show();
      }

   }

   /**
    * The 5 passed to the base constructor equals the number of parameters of invoke.
    */
   public DownloadResultHandler(long startTime, ConstraintLayout layout, View view, BaseActivity activity) {
      super(5);
      this.$startTime = startTime;
      this.$layout = layout;
      this.$view = view;
      this.$activity = activity;
   }

   public final void invoke(boolean success, String downloadUrl, File file, int versionCode, String versionName) {
      Intrinsics.checkNotNullParameter(downloadUrl, StringDecoder.decode(""));
      Intrinsics.checkNotNullParameter(versionName, StringDecoder.decode(""));
      // new Handler() uses the looper of the thread that calls invoke, so that thread must have
      // one, and showUpdateDialog then runs on it.
      Handler handler = new Handler();
      // Example: a result after 400 ms gives a delay of 1100 ms; after 2000 ms the delay is 0 and
      // the dialog step is posted at once.
      long elapsed = System.currentTimeMillis() - this.$startTime;
      // keep the progress view up for at least 1.5 s
      long delay = elapsed <= 1500L ? 1500L - elapsed : 0L;
      handler.postDelayed(() -> showUpdateDialog(this.$layout, this.$view, this.$activity, success, downloadUrl, file, versionCode, versionName), delay);
   }

   /**
    * Untyped entry point from UpdateCallback: it unboxes the arguments and forwards them, and an
    * argument of the wrong type fails with ClassCastException.
    */
   @Override
   public Object invoke(Object success, Object downloadUrl, Object file, Object versionCode, Object versionName) {
      this.invoke(((Boolean)success).booleanValue(), (String)downloadUrl, (File)file, ((Number)versionCode).intValue(), (String)versionName);
      return NoResult.INSTANCE;
   }
}
