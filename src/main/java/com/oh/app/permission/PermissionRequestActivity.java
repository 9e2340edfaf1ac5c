/*
 * Shows a screen that lists several special permissions, marks each as granted or not, and lets
 * the user request them one at a time or all in a chain. Rows are built in onCreate with a
 * placeholder DENIED state, and onResume replaces that with the live state from PermissionManager
 * before it draws each row. The count of denied permissions is taken from the shared
 * PermissionTypes.types collection, not from the rows, and the screen closes itself once that
 * count reaches zero. After a single request, restartActivity brings this activity forward so that
 * onResume runs again and shows the new states. The request-all path hands an iterator over the
 * denied types to a PermissionChainCallback, and requestNextPermission advances that same
 * iterator.
 */
package com.oh.app.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.quarivik.supercleaner.core.Analytics;
import com.quarivik.supercleaner.core.BaseActivity;
import com.quarivik.supercleaner.core.Preconditions2;
import com.quarivik.supercleaner.core.CollectionUtils;
import com.quarivik.supercleaner.core.CommonUtils;
import com.quarivik.supercleaner.core.CommonUtils2;
import com.quarivik.supercleaner.core.LaunchConfig;
import com.quarivik.supercleaner.core.PermissionChainCallback;
import com.quarivik.supercleaner.core.PermissionItem;
import com.quarivik.supercleaner.core.PermissionManager;
import com.quarivik.supercleaner.core.PermissionTypes;
import com.quarivik.supercleaner.core.StringDecoder;
import com.quarivik.supercleaner.core.StringUtils;
import com.oh.app.common.R;
import com.oh.app.view.BottomButtonLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionRequestActivity extends BaseActivity {

    /**
     * Replaced in onCreate by a fixed five-item list whose order matters: index 1 must stay the
     * SYSTEM_ALERT_WINDOW item because of the removal by index below.
     */
    public ArrayList<PermissionItem> permissionList = new ArrayList<>();
    /**
     * Set in onCreate and cleared and refilled on every onResume, which the lifecycle always runs
     * after onCreate.
     */
    public ViewGroup containerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_request);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.secondary_orange));

        View llPermissions = findViewById(R.id.ll_permissions);
        Preconditions2.checkNotNullExpressionValue(llPermissions, StringDecoder.decode(""));
        containerLayout = (ViewGroup) llPermissions;

        BottomButtonLayout btnRequest = findViewById(R.id.btn_request_permission);
        btnRequest.getFlashButton().setText(StringDecoder.decode(""));
        btnRequest.setPositive(true);
        btnRequest.getFlashButton().startFlash();
        // The lambda passes the activity itself into the static handler rather than relying on an
        // outer reference inside it.
        btnRequest.getFlashButton().setOnClickListener(v -> onRequestAllClick(this, v));

        // Every item starts as DENIED only as a placeholder, because onResume overwrites each
        // state before any row is drawn.
        permissionList = CollectionUtils.arrayListOf(
                new PermissionItem(
                        PermissionManager.PermissionType.BACKGROUND_START_ACTIVITY,
                        R.drawable.svg_permission_request_background_start_activity,
                        getResources().getString(R.string.permission_request_background_start_activity_title),
                        getResources().getString(R.string.permission_request_background_start_activity_desc),
                        PermissionManager.PermissionState.DENIED,
                        StringDecoder.decode("")
                ),
                new PermissionItem(
                        PermissionManager.PermissionType.SYSTEM_ALERT_WINDOW,
                        R.drawable.svg_permission_request_system_alert_window,
                        getResources().getString(R.string.permission_request_system_alert_window_title),
                        getResources().getString(R.string.permission_request_system_alert_window_desc),
                        PermissionManager.PermissionState.DENIED,
                        StringDecoder.decode("")
                ),
                new PermissionItem(
                        PermissionManager.PermissionType.USAGE_ACCESS,
                        R.drawable.svg_permission_request_usage_access,
                        getResources().getString(R.string.permission_request_usage_access_title),
                        getResources().getString(R.string.permission_request_usage_access_desc),
                        PermissionManager.PermissionState.DENIED,
                        StringDecoder.decode("")
                ),
                new PermissionItem(
                        PermissionManager.PermissionType.ACCESS_NOTIFICATIONS,
                        R.drawable.svg_permission_request_access_notifications,
                        getResources().getString(R.string.permission_request_access_notifications_title),
                        getResources().getString(R.string.permission_request_access_notifications_desc),
                        PermissionManager.PermissionState.DENIED,
                        StringDecoder.decode("")
                ),
                new PermissionItem(
                        PermissionManager.PermissionType.POST_NOTIFICATION,
                        R.drawable.svg_permission_request_post_notification,
                        getResources().getString(R.string.permission_request_post_notification_title),
                        getResources().getString(R.string.permission_request_post_notification_desc),
                        PermissionManager.PermissionState.DENIED,
                        StringDecoder.decode("")
                ));

        // When the launch configuration matches, the overlay permission is dropped from both the
        // shared type collection and the row list, so it is neither shown, counted nor requested.
        // PermissionTypes.types is static, so the removal outlives this activity instance.
        if (LaunchConfig.INSTANCE.isEnabled()) {
            String targetPermission = LaunchConfig.targetPermission;
            if (targetPermission != null && StringUtils.contains(targetPermission, StringDecoder.decode(""), false, 2)) {
                PermissionTypes.types.remove(PermissionManager.PermissionType.SYSTEM_ALERT_WINDOW);
                // The removal is by position, so it depends on SYSTEM_ALERT_WINDOW being the
                // second entry built above.
                permissionList.remove(1);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.track(StringDecoder.decode(""), null);
        // States are refreshed first so that the per-item reads below and the denied count further
        // down see current values after the user returns from a settings screen.
        PermissionManager.INSTANCE.refreshStates();
        for (PermissionItem item : permissionList) {
            PermissionManager.PermissionState permissionState = PermissionManager.getPermissionState(PermissionManager.INSTANCE, this, item.type, null, 4);
            Preconditions2.checkNotNull(permissionState, StringDecoder.decode(""));
            item.state = permissionState;
        }
        // Rows are rebuilt from scratch on each resume, and without this clear every return to the
        // screen would append a second copy of every row.
        containerLayout.removeAllViews();
        for (final PermissionItem item : permissionList) {
            Preconditions2.checkNotNullExpressionValue(item, StringDecoder.decode(""));
            View itemView = getLayoutInflater().inflate(R.layout.item_permission_request, null);
            ((ImageView) itemView.findViewById(R.id.ivIcon)).setImageResource(item.iconRes);
            ((TextView) itemView.findViewById(R.id.tvPermissionTitle)).setText(item.title);
            ((TextView) itemView.findViewById(R.id.tvPermissionDesc)).setText(item.description);
            View btnRequestPermission = itemView.findViewById(R.id.btnRequestPermission);
            btnRequestPermission.setOnClickListener(v -> requestSinglePermission(item, this, v));
            // GRANTED and SPECIAL_GRANTED both count as done; in either case the check mark shows
            // and the request button hides, and for any other state it is the other way round.
            boolean granted = CommonUtils2.containsElement(new PermissionManager.PermissionState[]{PermissionManager.PermissionState.GRANTED, PermissionManager.PermissionState.SPECIAL_GRANTED}, item.state);
            itemView.findViewById(R.id.ivPermissionChecked).setVisibility(granted ? View.VISIBLE : View.GONE);
            btnRequestPermission.setVisibility(granted ? View.GONE : View.VISIBLE);
            containerLayout.addView(itemView);
        }

        // Only an exact DENIED result is counted. For example, if PermissionTypes.types holds five
        // types and two read as DENIED, the label shows 2.
        List<PermissionManager.PermissionType> undefinedPermissions = new ArrayList<>();
        for (PermissionManager.PermissionType type : PermissionTypes.types) {
            if (PermissionManager.getPermissionState(PermissionManager.INSTANCE, this, type, null, 4) == PermissionManager.PermissionState.DENIED) {
                undefinedPermissions.add(type);
            }
        }
        TextView tvPermissionCount = findViewById(R.id.tv_permission_count);
        tvPermissionCount.setText(String.valueOf(undefinedPermissions.size()));

        // With nothing left denied, the user sees a toast and the screen closes, and this can
        // happen right after returning from the last grant.
        if (undefinedPermissions.isEmpty()) {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            finish();
        }
        
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow closes the screen, and the item is still passed to the
        // superclass afterwards.
        if (CommonUtils.getMenuItemId(StringDecoder.decode(""), item) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collects the denied types at click time, then starts a chain: only the first denied type is
     * requested here, and the callback receives the iterator positioned just after it.
     */
    public static void onRequestAllClick(PermissionRequestActivity activity, View view) {
        Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
        Analytics.track(StringDecoder.decode(""), null);
        List<PermissionManager.PermissionType> undefinedPermissions = new ArrayList<>();
        for (PermissionManager.PermissionType permissionType : PermissionTypes.types) {
            Preconditions2.checkNotNullExpressionValue(permissionType, StringDecoder.decode(""));
            if (PermissionManager.getPermissionState(PermissionManager.INSTANCE, activity, permissionType, null, 4) == PermissionManager.PermissionState.DENIED) {
                undefinedPermissions.add(permissionType);
            }
        }
        Iterator<PermissionManager.PermissionType> iterator = undefinedPermissions.iterator();
        Preconditions2.checkNotNullExpressionValue(iterator, StringDecoder.decode(""));
        // If nothing is denied, no request is made and the click only records the analytics event.
        if (iterator.hasNext()) {
            PermissionManager.INSTANCE.requestPermission(activity, iterator.next(), new PermissionChainCallback(iterator, activity));
        }
    }

    public static void requestSinglePermission(PermissionItem item, PermissionRequestActivity activity, View view) {
        Preconditions2.checkNotNull(item, StringDecoder.decode(""));
        Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
        // The event name is built from the item's packageName field joined with a fixed suffix, so
        // each row reports under its own name.
        Analytics.track(Preconditions2.stringPlus(item.packageName, StringDecoder.decode("")), null);
        PermissionManager.INSTANCE.requestPermission(activity, item.type, new PermissionManager.PermissionCallback() {
            @Override
            public void onResult(PermissionManager.PermissionType permissionType) {
                Preconditions2.checkNotNull(permissionType, StringDecoder.decode(""));
                // Whatever the outcome, the screen is brought forward again so the row's state is
                // reread.
                PermissionRequestActivity.restartActivity(activity);
            }

        });
    }

    // Brings the existing instance back to the front so onResume refreshes the list
    public static void restartActivity(PermissionRequestActivity activity) {
        Intent intent = new Intent(activity, PermissionRequestActivity.class);
        // CLEAR_TOP removes any activities stacked above this one, and SINGLE_TOP reuses the
        // running instance instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * Consumes the next element of the shared iterator, so each call requests exactly one type.
     * Callers must make sure hasNext is true, because next throws NoSuchElementException once the
     * iterator is exhausted.
     */
    public static void requestNextPermission(PermissionRequestActivity activity, Iterator iterator) {
        PermissionManager.INSTANCE.requestPermission(activity, (PermissionManager.PermissionType) iterator.next(), new PermissionChainCallback(iterator, activity));
    }
}
