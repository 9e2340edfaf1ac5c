/*
 * Decides whether notifications use a dark appearance. From Android Q on, it reads the night-mode
 * bits of the current configuration. Before Q, it inflates the default notification layout, takes
 * a text colour from it and measures that colour's distance from black. Any exception in that
 * probe is treated as light.
 */
package com.quarivik.supercleaner.core;

import android.app.Notification;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import java.util.LinkedList;

/**
 * 通知颜色值设置类
 */
public final class NotificationColors {

    // 通知是否为深色
    public static final boolean isDarkNotification(Context context) {
        Preconditions2.checkNotNullParameter(context, StringDecoder.decode(""));

        // On Q and later only night mode counts; a non-night configuration returns false without
        // probing colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                return true;
            }
        } else {
            try {
                // OR-ing in 0xff000000 forces full alpha, so a returned 0 becomes opaque black.
                // The distance is Euclidean in RGB, and 180 or more counts as dark. White
                // (255,255,255) gives about 441.7, which is dark. Grey (100,100,100) gives about
                // 173.2, which is light.
                int textColor = getNotificationTextColor(context) | 0xff000000;
                int red = Color.red(0xff000000) - Color.red(textColor);
                int green = Color.green(0xff000000) - Color.green(textColor);
                int blue = Color.blue(0xff000000) - Color.blue(textColor);
                // 文字颜色离黑色足够远时，认为通知背景是深色
                return !(Math.sqrt((double) (green * green + red * red) + blue * blue) < 180.0);
            } catch (Exception e) {
                // 无法取得文字颜色时按浅色处理
            }
        }
        return false;

    }

    // 获取通知文本颜色
    public static final int getNotificationTextColor(Context context) {
        // Builds an empty notification only to get the layout id of its standard content view,
        // then inflates that layout without a parent.
        Notification notification = new NotificationCompat.Builder(context).build();
        View layoutView = LayoutInflater.from(context).inflate(notification.contentView.getLayoutId(), null, false);
        ViewGroup rootGroup = (ViewGroup) layoutView;
        int textColor = 0;
        // The standard title view is used when the layout has one.
        if (rootGroup.findViewById(android.R.id.title) != null) {
            textColor = ((TextView) rootGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            // Otherwise the view groups are walked breadth first. Child groups are queued, and
            // each TextView whose colour is not -1 (opaque white) overwrites textColor. The last
            // such view in traversal order wins, and 0 is returned when none qualifies.
            LinkedList<ViewGroup> linkedList = new LinkedList<>();
            linkedList.add(rootGroup);
            while (linkedList.size() > 0) {
                ViewGroup viewGroup = linkedList.getFirst();
                int childCount = viewGroup.getChildCount();
                for (int i2 = 0; i2 < childCount; i2++) {
                    if (viewGroup.getChildAt(i2) instanceof ViewGroup) {
                        linkedList.add((ViewGroup) viewGroup.getChildAt(i2));
                    } else if (viewGroup.getChildAt(i2) instanceof TextView) {
                        if (((TextView) viewGroup.getChildAt(i2)).getCurrentTextColor() != -1) {
                            textColor = ((TextView) viewGroup.getChildAt(i2)).getCurrentTextColor();
                        }
                    }
                }
                linkedList.remove(viewGroup);
            }
        }
        return textColor;
    }

}
