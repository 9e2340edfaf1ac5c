/*
 * Lists the installed non-system apps other than this one, lets the user sort them by name or
 * size, select several and start an activity for each selected package in turn, and shows a
 * details dialog for one app. onCreateView builds the AppInfo list that the apps field and the
 * adapter share, and header clicks re-sort that list in place. Sorting by size needs usage access,
 * so the grant dialog requests it, sets an action to run on resume and starts a 300 ms timer. The
 * flash button sets uninstallPending and starts the first selected package. Each later onResume
 * deselects that app, drops items the ExcludedAppFilter matches and moves on to the next selected
 * one until none remain. onAttach must run before onCreateView, because every step reads host.
 */
package com.quarivik.supercleaner.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.appmanager.AppManagerActivity;
import com.oh.app.view.BottomButtonLayout;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public final class AppManagerFragment extends Fragment implements Refreshable2 {

    public BottomButtonLayout bottomButtonLayout;

    /**
     * The app whose activity the batch last started; onResume clears its selection so the next
     * pass skips it.
     */
    public AppInfo selectedApp;
    /**
     * True while a batch started by the flash button is running; uninstallNextSelected clears it
     * once no selected app remains.
     */
    public boolean uninstallPending;

    public TextView headerTitleLabel;
    public TextView sizeLabel;
    public TextView nameLabel;

    /**
     * Set in onAttach by casting the attaching context to BaseActivity; every view, string and
     * dialog call goes through it.
     */
    public BaseActivity host;
    public final MainThreadTaskRunner mainThreadTaskRunner = new MainThreadTaskRunner(new Handler(Looper.getMainLooper()));
    public ItemAdapter<AppInfo> adapter;
    /**
     * The same list object the adapter is built with; sorting and removal change it, and then the
     * adapter is refreshed from it.
     */
    public final ArrayList<AppInfo> apps = new ArrayList<>();
    public final RefreshTimerHolder refreshTimerHolder = new RefreshTimerHolder();
    /**
     * A one-shot action that the next onResume runs and then clears; it is set when the user
     * leaves to grant usage access.
     */
    public Runnable resumeAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_manager_app, container, false);

        // Cleared first so that a recreated view does not keep items from an earlier pass.
        apps.clear();
        for (ApplicationInfo applicationInfo : host.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            // Skips system apps and this app's own package, so only the other non-system packages
            // are listed.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }

            if (TextUtils.equals(applicationInfo.packageName, host.getPackageName())) {
                continue;
            }

            // A missing label becomes an empty string, and every item starts with a size of 0L.
            String label = AppInfoProvider.INSTANCE.getAppLabel(applicationInfo.packageName);
            if (label == null) {
                label = "";
            }
            AppInfo appInfo = new AppInfo(host, applicationInfo.packageName, label, 0L);
            // Links each item back to this fragment, whose refresh() only recounts the bottom
            // button.
            appInfo.refreshable = this;
            apps.add(appInfo);
        }

        final RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(host));
        adapter = new ItemAdapter<>(apps, null);
        adapter.setOnItemClickListener(new AppItemClickListener(this));
        recyclerView.setAdapter(adapter);

        bottomButtonLayout = rootView.findViewById(R.id.bottom_button_layout);
        bottomButtonLayout.getFlashButton().setOnClickListener(v -> onFlashButtonClick(AppManagerFragment.this, v));

        headerTitleLabel = rootView.findViewById(R.id.header_title_label);
        headerTitleLabel.setText(host.getString(R.string.app_manager_tab_app_header_title, apps.size()));

        sizeLabel = rootView.findViewById(R.id.header_size_label);
        sizeLabel.setOnClickListener(v -> onSizeLabelClick(AppManagerFragment.this, v));

        nameLabel = rootView.findViewById(R.id.header_name_label);
        nameLabel.setOnClickListener(v -> onNameLabelClick(AppManagerFragment.this, v));

        // The size header starts highlighted; when usage access is missing, sortByName below moves
        // the highlight to the name header.
        sizeLabel.setTextColor(ContextCompat.getColor(host, R.color.primary_green));
        nameLabel.setTextColor(ContextCompat.getColor(host, R.color.black_54_transparent));

        // With usage access a RefreshTask is posted to the main thread; without it the list is
        // sorted by name, because sorting by size needs that access.
        if (UsageAccessChecker.hasUsageAccess()) {
            mainThreadTaskRunner.post(new RefreshTask(this));
        } else {
            sortByName();
        }

        updateBottomButton();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels tasks still queued on the main-thread runner, then sets destroyed on every
        // adapter item.
        mainThreadTaskRunner.cancel();
        Iterator<AppInfo> iterator = adapter.getItems().iterator();
        while (iterator.hasNext()) {
            iterator.next().destroyed = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the pending action once and then clears it, so that a later resume does not repeat
        // it.
        if (resumeAction != null) {
            resumeAction.run();
        }
        resumeAction = null;

        // Returning to the fragment stops the 300 ms timer started after the usage access request.
        Timer timer = refreshTimerHolder.timer;
        if (timer != null) {
            timer.cancel();
        }
        refreshTimerHolder.timer = null;

        // While a batch is running, the app just handled is deselected, so that
        // uninstallNextSelected moves on to the next one.
        if (uninstallPending) {
            if (selectedApp != null) {
                selectedApp.selected = false;
            }
            adapter.notifyDataSetChanged();
        }

        // Matches are only collected here and are removed in a second loop, after the scan over
        // the adapter items has finished.
        ArrayList<AppInfo> removedApps = new ArrayList<>();
        for (AppInfo appInfo : adapter.getItems()) {
            // Items with an empty package name are never removed.
            if (TextUtils.isEmpty(appInfo.packageName)
                    || !ExcludedAppFilter.INSTANCE.isExcluded(appInfo.packageName)) {
                continue;
            }

            removedApps.add(appInfo);
        }

        // Each match is dropped from apps and, if the adapter still holds it, from its old adapter
        // position.
        for (AppInfo appInfo : removedApps) {
            int index = adapter.indexOf(appInfo);
            apps.remove(appInfo);
            if (index != -1) {
                adapter.removeAt(index);
                adapter.notifyItemChanged(index);
            }
        }
        // The header count is recomputed after the removals.
        headerTitleLabel.setText(host.getString(R.string.app_manager_tab_app_header_title, apps.size()));

        updateBottomButton();
        uninstallNextSelected();
    }

    @Override
    public void refresh() {
        updateBottomButton();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (BaseActivity) context;
    }

    public final void uninstallNextSelected() {
        // Collects the selected apps in current list order and starts the first one. Example: with
        // A and C selected, A goes first; on return A is deselected and C follows; after C nothing
        // is selected, so uninstallPending turns false.
        List<AppInfo> selectedApps = new ArrayList<>();
        for (AppInfo appInfo : apps) {
            if (appInfo.selected) {
                selectedApps.add(appInfo);
            }
        }
        if (uninstallPending && !selectedApps.isEmpty()) {
            selectedApp = selectedApps.get(0);
            startUninstall(selectedApps.get(0).packageName);
        } else {
            uninstallPending = false;
        }
    }

    /**
     * Posts a RefreshTask only if usage access has now been granted; it runs as the resumeAction
     * after the grant request.
     */
    public static final void pollUsageAccess(AppManagerFragment appManagerFragment) {
        if (UsageAccessChecker.hasUsageAccess()) {
            appManagerFragment.mainThreadTaskRunner.post(new RefreshTask(appManagerFragment));
        }
    }

    public final void sortBySize() {
        sizeLabel.setTextColor(ContextCompat.getColor(host, R.color.primary_green));
        nameLabel.setTextColor(ContextCompat.getColor(host, R.color.black_54_transparent));

        // A list of zero or one item skips sorting, but the adapter is still refreshed.
        if (apps.size() > 1) {
            NumberUtils.sort(apps, new SizeComparator<AppInfo>());
        }
        adapter.updateDataSet(apps, false);
    }

    public static final void openAppManager(AppManagerFragment appManagerFragment) {
        Intent intent = new Intent(appManagerFragment.host, AppManagerActivity.class);
        // These flags bring an existing AppManagerActivity to the front and clear the activities
        // above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        appManagerFragment.host.startActivity(intent);
    }

    public final void sortByName() {
        nameLabel.setTextColor(ContextCompat.getColor(host, R.color.primary_green));
        sizeLabel.setTextColor(ContextCompat.getColor(host, R.color.black_54_transparent));

        if (apps.size() > 1) {
            NumberUtils.sort(apps, new NameComparator<AppInfo>());
        }

        adapter.updateDataSet(apps, false);
    }

    public static final void sortFragmentByName(AppManagerFragment appManagerFragment) {
        appManagerFragment.sortByName();
    }

    public static final void sortFragmentBySize(AppManagerFragment appManagerFragment) {
        appManagerFragment.sortBySize();
    }

    /**
     * Returns false on every path: for a position outside the adapter's items, for a package the
     * PackageManager no longer finds, and after the dialog is shown.
     */
    public static final boolean showAppInfoDialog(AppManagerFragment appManagerFragment, View view, int position) {
        List<AppInfo> items = appManagerFragment.adapter.getItems();
        if (position < 0 || position >= items.size()) {
            return false;
        }

        AppInfo appInfo = items.get(position);

        View dialogView = LayoutInflater.from(appManagerFragment.host).inflate(R.layout.app_manager_app_info_dialog, null);

        AppCompatImageView iconView = (AppCompatImageView) dialogView.findViewById(R.id.icon_image_view);
        TextView titleLabel = (TextView) dialogView.findViewById(R.id.title_label);
        TextView bodyLabel = (TextView) dialogView.findViewById(R.id.body_label);

        try {
            // Icon, label, version, update time and package name come from the PackageManager,
            // while the size comes from the AppInfo item.
            PackageInfo packageInfo = appManagerFragment.host.getPackageManager().getPackageInfo(appInfo.packageName, PackageManager.GET_META_DATA);
            iconView.setImageDrawable(packageInfo.applicationInfo.loadIcon(appManagerFragment.host.getPackageManager()));
            titleLabel.setText(packageInfo.applicationInfo.loadLabel(appManagerFragment.host.getPackageManager()));
            String format = new SimpleDateFormat(StringDecoder.decode("")).format(new Date(packageInfo.lastUpdateTime));
            bodyLabel.setText(appManagerFragment.host.getString(R.string.app_manager_app_info_detail,
                    packageInfo.versionName,
                    format,
                    SizeFormatter.INSTANCE.formatSize(appInfo.size, true),
                    packageInfo.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        dialogView.findViewById(R.id.cancel_label).setOnClickListener(v -> onCancelClick(appManagerFragment, v));
        // Uninstall closes the dialog and starts this one package without setting
        // uninstallPending, so the next onResume does not continue a batch.
        dialogView.findViewById(R.id.uninstall_label).setOnClickListener(v -> onUninstallClick(appManagerFragment, appInfo, v));

        appManagerFragment.host.showDialog(new AlertDialog.Builder(appManagerFragment.host)
                .setView(dialogView)
                .setCancelable(true)
                .create());
        return false;
    }

    /**
     * Starts an activity for an intent whose data URI holds the package name; any exception is
     * printed and swallowed, and the selection state is left unchanged.
     */
    public final void startUninstall(String packageName) {
        try {
            Uri data = Uri.fromParts(StringDecoder.decode(""), packageName, null);
            Intent intent = new Intent(StringDecoder.decode(""), data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void onCancelClick(AppManagerFragment appManagerFragment, View view) {
        appManagerFragment.host.dismissDialog();
    }

    public static final void onUninstallClick(AppManagerFragment appManagerFragment, AppInfo appInfo, View view) {
        appManagerFragment.host.dismissDialog();
        appManagerFragment.startUninstall(appInfo.packageName);
    }

    public static final void onFlashButtonClick(AppManagerFragment appManagerFragment, View v) {
        // Setting the flag before the call makes uninstallNextSelected start the first selected
        // app instead of clearing the flag.
        appManagerFragment.uninstallPending = true;
        appManagerFragment.uninstallNextSelected();

        Analytics.logEvent(StringDecoder.decode(""), null);
    }

    public static final void onUsageDialogCancelClick(AppManagerFragment appManagerFragment, View view) {
        appManagerFragment.host.dismissDialog();
    }

    public static final void onUsageAccessGrantClick(final AppManagerFragment appManagerFragment, View v) {
        appManagerFragment.host.dismissDialog();
        // After the permission request, the next onResume polls for usage access, and a timer runs
        // a RefreshTimerTask every 300 ms after a 300 ms delay, with an action that opens
        // AppManagerActivity.
        PermissionManager.INSTANCE.requestPermission(appManagerFragment.host, PermissionManager.PermissionType.USAGE_ACCESS, null);
        appManagerFragment.resumeAction = new Runnable() {
            @Override
            public void run() {
                pollUsageAccess(appManagerFragment);
            }
        };
        RefreshTimerHolder timerHolder = appManagerFragment.refreshTimerHolder;
        Function0 openAction = () -> {
            openAppManager(appManagerFragment);
            return NoResult.INSTANCE;
        };
        // Only one timer runs at a time.
        if (timerHolder.timer == null) {
            timerHolder.timer = new Timer();
            timerHolder.timer.schedule(new RefreshTimerTask(timerHolder, openAction), 300L, 300L);
        }
    }

    public static final void onSizeLabelClick(AppManagerFragment appManagerFragment, View view) {
        // Sorting by size needs usage access; without it, a dialog offers to request that access
        // instead of sorting.
        if (UsageAccessChecker.hasUsageAccess()) {
            appManagerFragment.sortBySize();
        } else {
            View dialogView = LayoutInflater.from(appManagerFragment.host)
                    .inflate(R.layout.app_manager_request_usage_access_dialog, null);

            dialogView.findViewById(R.id.cancel_button).setOnClickListener(v -> onUsageDialogCancelClick(appManagerFragment, v));
            dialogView.findViewById(R.id.ok_button).setOnClickListener(v -> onUsageAccessGrantClick(appManagerFragment, v));

            final AlertDialog alertDialog = new AlertDialog.Builder(appManagerFragment.host)
                    .setView(dialogView)
                    .setCancelable(true)
                    .create();
            appManagerFragment.host.showDialog(alertDialog);
        }

        Analytics.logEvent(StringDecoder.decode(""), null);
    }

    public static final void onNameLabelClick(AppManagerFragment appManagerFragment, View view) {
        appManagerFragment.sortByName();

        Analytics.logEvent(StringDecoder.decode(""), null);
    }

    public final void updateBottomButton() {
        // Sums the sizes of the selected items. The button turns positive whenever any item is
        // selected, even if every size is 0, and then it shows the title without a size. Example:
        // selected apps of 0 and 5 MB give a positive button titled with 5 MB.
        long selectedBytes = 0;
        boolean selected = false;
        for (AppInfo appInfo : adapter.getItems()) {
            if (appInfo.selected) {
                selectedBytes += appInfo.size;
                selected = true;
            }
        }

        bottomButtonLayout.setPositive(selected);
        if (selectedBytes > 0) {
            bottomButtonLayout.getFlashButton().setText(host.getString(R.string.app_manager_uninstall_size_title_with_size, SizeFormatter.INSTANCE.formatSize(selectedBytes, true)));
        } else {
            bottomButtonLayout.getFlashButton().setText(host.getString(R.string.app_manager_uninstall_size_title_no_size));
        }
    }


}
