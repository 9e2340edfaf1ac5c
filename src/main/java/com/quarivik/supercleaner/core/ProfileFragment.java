/*
 * Profile page that returns an empty FrameLayout at once, inflates its real layout on a background
 * thread, and then fills a header with the sum of three stored sizes and a days-installed count.
 * onAttach stores the host activity, which both the inflation and the header holder use.
 * bindProfileView attaches the inflated view and creates the holder, and onResume writes the
 * figures into it. Until inflation finishes, headerHolder is null and onResume leaves the header
 * alone.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.fragment.app.Fragment;

import com.oh.app.R;

public final class ProfileFragment extends Fragment implements Refreshable2 {

    public BaseActivity host;
    public ProfileHolder headerHolder;

    public ProfileFragment() {
    }

    @Override
    public void refresh() {
        String event = StringDecoder.decode("");
        // Only logs an analytics event with no parameters; nothing on the page is reloaded.
        Analytics.logEvent(event, null);
    }

    @Override
    public void onAttach(Context context) {
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
        super.onAttach(context);
        // The context must be a BaseActivity; any other host fails here with ClassCastException.
        host = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Preconditions2.checkNotNull(inflater, StringDecoder.decode(""));
        FrameLayout frameLayout = new FrameLayout(host);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // AsyncLayoutInflater runs this callback on the main thread once inflation completes,
        // which can be after onResume has already run.
        new AsyncLayoutInflater(host.getApplicationContext()).inflate(
            R.layout.fragment_main_profile, frameLayout, (view, resid, parent) ->
                bindProfileView(frameLayout, this, view, resid, parent));
        return frameLayout;
    }

    public static final void bindProfileView(FrameLayout frameLayout, ProfileFragment fragment, View view,
                                       int unusedResId, ViewGroup parent) {
        Preconditions2.checkNotNull(frameLayout, StringDecoder.decode(""));
        Preconditions2.checkNotNull(fragment, StringDecoder.decode(""));
        Preconditions2.checkNotNull(view, StringDecoder.decode(""));

        frameLayout.addView(view);
        RelativeLayout headerContainer = view.findViewById(R.id.header_container);
        // Top padding equal to the status bar height keeps the header below the status bar.
        headerContainer.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        fragment.headerHolder = new ProfileHolder(fragment.host, view);
        // The layout arrives after the page's first onResume: fill the header now.
        if (fragment.isResumed()) {
            fragment.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerHolder != null) {
            long junkSize = PreferenceStore.Companion.openStore(JunkFeatureSwitch.prefsName)
                .getLong(JunkFeatureSwitch.junkSizeKey, 0L);
            long installSize = PreferenceStore.Companion.openStore(InstallTracker.prefsName)
                .getLong(InstallTracker.installSizeKey, 0L);
            long cleanedSize = PreferenceStore.Companion.openStore(ExcludedAppFilter.prefsName)
                .getLong(ExcludedAppFilter.cleanedSizeKey, 0L);
            // Each missing preference counts as 0, so the total is the sum of whatever sizes have
            // been stored.
            long totalSize = junkSize + installSize + cleanedSize;
            headerHolder.totalSizeView.setText(SizeFormatter.INSTANCE.formatSize(totalSize, true));

            long currentTime = System.currentTimeMillis();
            long day = 86400000;
            Number installTime = InstallTracker.INSTANCE.getInstallTime();
            // Integer division drops partial days, and the +1 makes the first day show 1. For an
            // install 36 hours ago, 129,600,000 / 86,400,000 = 1, which is shown as 2.
            long daysInstalled = (currentTime - installTime.longValue()) / day;
            headerHolder.daysView.setText(String.format(CommonUtils2.getStringRes(R.string.day),
                (daysInstalled + 1)));
        }
    }
}
