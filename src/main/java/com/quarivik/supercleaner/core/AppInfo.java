/*
 * Each row binds at once with whatever label, size, icon and selection it holds, and while loaded
 * is false it also dispatches an AppInfoLoader through Dispatcher. The loader reports back through
 * notifyLoaded, which marks the item loaded and skips the callback once the list is destroyed. The
 * callback rebinds the holder only if it still shows this item. The checkbox writes the user's
 * choice into selected and asks refreshable to refresh.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;

import java.util.List;

/**
 * An installed app in the app manager's list: package, label, size, icon (loaded in the background) and whether
 * the user picked it for uninstalling.
 */
public final class AppInfo extends AbstractListItem<AppInfo.ViewHolder> {

    public interface AppInfoCallback {
        void onLoaded(AppInfo appInfo);
    }

    public final Context context;
    public final String packageName;
    public String label;
    public long size;
    public Drawable icon;
    public boolean loaded;
    public boolean selected;
    // Set when the list is gone: loaded icons are no longer shown.
    public boolean destroyed;
    public Refreshable2 refreshable;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AppInfo(Context context, String packageName, String label, long size) {
        this.context = context;
        this.packageName = packageName;
        this.label = label;
        this.size = size;
    }

    public static void notifyLoaded(AppInfo appInfo, AppInfoCallback callback) {
        appInfo.loaded = true;
        if (!appInfo.destroyed) {
            callback.onLoaded(appInfo);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_manager_app_item;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view, ItemAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.bind(this);
        // Each bind before the load completes dispatches another loader, since only the loaded
        // flag stops it.
        if (!loaded) {
            Dispatcher.invoke(new AppInfoLoader(this, loadedInfo -> {
                // Holders are recycled while a load runs. If this holder now shows another AppInfo
                // the result is not bound, so one row never takes another app's label or icon.
                if (holder.appInfo == loadedInfo) {
                    holder.bind(loadedInfo);
                }
            }));
        }
        // The listener is replaced on every bind, so a click always updates the item most recently
        // bound to this holder.
        holder.checkBox.setOnClickListener(view -> {
            selected = holder.checkBox.isChecked();
            if (refreshable != null) {
                refreshable.refresh();
            }
        });
    }

    public static final class ViewHolder extends BaseViewHolder {
        public final ImageView iconView;
        public final TextView nameLabel;
        public final TextView sizeLabel;
        public final CheckBox checkBox;
        public AppInfo appInfo;

        public ViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            iconView = view.findViewById(R.id.icon_image_view);
            nameLabel = view.findViewById(R.id.app_name_label);
            sizeLabel = view.findViewById(R.id.size_label);
            checkBox = view.findViewById(R.id.checkbox);
        }

        public void bind(AppInfo info) {
            appInfo = info;
            iconView.setImageDrawable(info.icon);
            nameLabel.setText(info.label);
            // A size of zero or below shows an empty label rather than a formatted size.
            sizeLabel.setText(info.size > 0 ? SizeFormatter.INSTANCE.formatSize(info.size, true) : "");
            checkBox.setChecked(info.selected);
        }
    }
}
