/*
 * Holds the displayable fields of one notification as a mutable record whose identity is its key
 * alone. equals and hashCode both use only key, so two items with key 7 but different titles are
 * equal and collide in hash sets. toString writes out most of the fields for logging. The String
 * fields start as "" rather than null, and the two setters check their argument for null before
 * storing it.
 */
package com.quarivik.supercleaner.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Drawable;

public final class NotificationItem  {

	public String packageName = "";

	public String title = "";

    public String subtitle = "";

    public String text = "";

    public String channelId = "";

    /**
     * A boxed Long that starts at 0, so toString prints a number even if it is never set.
     */
    public Long timestampMillis = 0L;

    public long key;

    public Notification notification;

    public int priority;

    public String tag = "";

    public Drawable icon;

    public PendingIntent contentIntent;

    @Override
    public String toString() {
        // contentIntent and packageName are not included in this text.
        String result = new StringBuilder()
            .append(StringDecoder.decode(""))
            .append(StringDecoder.decode("")).append(this.title).append(StringDecoder.decode(""))
            .append(StringDecoder.decode("")).append(this.timestampMillis).append(StringDecoder.decode(""))
            .append(StringDecoder.decode("")).append(this.notification).append(StringDecoder.decode(""))
            .append(StringDecoder.decode("")).append(this.key).append(StringDecoder.decode(""))
            .append(StringDecoder.decode("")).append(this.priority).append(StringDecoder.decode(""))
            .append(StringDecoder.decode("")).append(this.subtitle).append(StringDecoder.decode(""))
            .append(StringDecoder.decode("")).append(this.text).append(StringDecoder.decode(""))
            .append(StringDecoder.decode("")).append(this.channelId).append(StringDecoder.decode(""))
            .append(StringDecoder.decode("")).append(this.tag).append(StringDecoder.decode(""))
            .append(StringDecoder.decode("")).append(this.icon).append(StringDecoder.decode(""))
            .toString();
        Preconditions2.checkNotNullReturnValue(result, StringDecoder.decode(""));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return result;
        }
        Class otherClass = obj == null ? null : obj.getClass();
        // An exact class comparison, so only another NotificationItem can be equal.
        if (otherClass == null || !Preconditions2.areClassesEqual(NotificationItem.class, otherClass)) {
            return false;
        }
        if (!(obj instanceof NotificationItem)) {
            return false;
        }
        // Equal keys decide equality, which matches hashCode using the same key.
        return !(this.key != ((NotificationItem) obj).key) ? result : false;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.key);
    }

    public final void setSubtitle(String subtitle) {
        Preconditions2.checkNotNullParameter(subtitle, StringDecoder.decode(""));
        this.subtitle = subtitle;
    }

    public final void setText(String text) {
        Preconditions2.checkNotNullParameter(text, StringDecoder.decode(""));
        this.text = text;
    }

}
