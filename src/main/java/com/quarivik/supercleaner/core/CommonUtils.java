/*
 * Static helpers with no fields of their own that shorten repeated call sequences. Most append
 * values and StringDecoder-decoded text to a caller's StringBuilder, and many then return the
 * builder's whole content. Others pass objects with decoded names to Preconditions2 checks, or set
 * up animators, window sizes, RemoteViews texts and small float or int formulas. Builders, maps,
 * animators, windows and views passed in are changed in place and stay owned by the caller. The
 * order of appends inside each helper fixes the order of the text in the result.
 */
package com.quarivik.supercleaner.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.RemoteViews;

import androidx.fragment.app.Fragment;

import com.oh.app.modules.donepage.DonePageUtils;

import java.io.PrintWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CommonUtils {
    /**
     * The calendar passed in is moved to millis, so the caller sees that change; the returned
     * object is a new Calendar.getInstance() set to newMillis, never the argument.
     */
    public static Calendar getCalendarAtMillis(Calendar calendar, long millis, long newMillis) {
        calendar.setTimeInMillis(millis);

        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(newMillis);

        return calendar;
    }

    /**
     * ofFloat runs through the points in order over the whole duration, e.g. {0f, 1f, 0f} rises
     * then falls; startDelay and duration are milliseconds and the animator comes back unstarted.
     */
    public static ValueAnimator createFloatAnimator(float[] points, LinearInterpolator linearInterpolator, long startDelay, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(points);
        valueAnimator.setInterpolator(linearInterpolator);
        valueAnimator.setStartDelay(startDelay);
        valueAnimator.setDuration(duration);
        return valueAnimator;
    }

    /**
     * The number goes in before the decoded suffix; nothing is returned, so the caller reads the
     * builder afterwards.
     */
    public static void appendLongAndText(StringBuilder stringBuilder, long num1, String str) {
        stringBuilder.append(num1);
        stringBuilder.append(StringDecoder.decode(str));
    }

    /**
     * Raw str, then the single char, then decoded str2; only the last part passes through
     * StringDecoder.
     */
    public static void appendStringCharText(StringBuilder stringBuilder, String str, char c, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(c);
        stringBuilder.append(StringDecoder.decode(str2));
    }

    public static void appendTwoStrings(StringBuilder stringBuilder, String str1, String str2) {
        stringBuilder.append(str1);
        stringBuilder.append(StringDecoder.decode(str2));
    }

    /**
     * Decoded prefix, then the number; the returned string holds everything in the builder,
     * including text appended before this call.
     */
    public static String appendIntAndToString(String str, StringBuilder stringBuilder, int num) {
        stringBuilder.append(StringDecoder.decode(str));
        stringBuilder.append(num);
        return stringBuilder.toString();
    }

    /**
     * The argument is appended as given, without decoding.
     */
    public static StringBuilder startBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * The context is checked before the value, and each name is decoded before its own check.
     */
    public static void checkNotNullParams(String contextName, Context context, String valueName, String value) {
        Preconditions2.checkNotNull(context, StringDecoder.decode(contextName));
        Preconditions2.checkNotNull(value, StringDecoder.decode(valueName));
    }

    /**
     * Number first, then decoded text, the reverse order of appendIntAndToString.
     */
    public static String appendIntTextAndGet(StringBuilder stringBuilder, int num, String str) {
        stringBuilder.append(num);
        stringBuilder.append(StringDecoder.decode(str));
        return stringBuilder.toString();
    }

    /**
     * Writes to one map and reads from another; if both are the same map and the decoded keys are
     * equal, the value just put is returned.
     */
    public static Object putAndGetOther(String key, HashMap map, Object value, String otherKey, Map otherMap) {
        map.put(StringDecoder.decode(key), value);
        return otherMap.get(StringDecoder.decode(otherKey));
    }

    public static String appendAndBuild(String str, StringBuilder stringBuilder) {
        stringBuilder.append(StringDecoder.decode(str));
        return stringBuilder.toString();
    }

    /**
     * The view is checked before the adapter.
     */
    public static void checkViewAndArg(String viewName, View view, String adapterName, ItemAdapter itemAdapter) {
        Preconditions2.checkNotNull(view, StringDecoder.decode(viewName));
        Preconditions2.checkNotNull(itemAdapter, StringDecoder.decode(adapterName));
    }

    public static void checkTwoNotNull(String firstName, String first, String secondName, String second) {
        Preconditions2.checkNotNull(first, StringDecoder.decode(firstName));
        Preconditions2.checkNotNull(second, StringDecoder.decode(secondName));
    }

    public static void requireStrings(String errorMsg, String tag, String msg) {
        StringDecoder.decode(errorMsg);
        StringDecoder.decode(tag);
        StringDecoder.decode(msg);
    }

    /**
     * The chain dereferences getContext(), so a null context there throws NullPointerException.
     */
    public static DisplayMetrics getDisplayMetricsOf(AppContext2 appContext) {
        return appContext.getContext().getResources().getDisplayMetrics();
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concatStrings(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Only text goes through the check; content is set on doneParam afterwards and is itself not
     * checked.
     */
    public static void setDoneParam(String textName, String text, DonePageUtils.DoneParam doneParam, String content) {
        Preconditions2.checkArgument(text, StringDecoder.decode(textName));
        doneParam.setContent(content);
    }

    /**
     * Key and value go in undecoded, replacing any earlier value for the same key; only str2 is
     * decoded, and the map is never read.
     */
    public static String putIntAndGet(int num, HashMap<String, Integer> hashMap, String str, String str2) {
        hashMap.put(str, num);
        return StringDecoder.decode(str2);
    }

    /**
     * margin is in dp and goes through CommonUtils2.dpToPx before being subtracted from width,
     * which setLayout takes in pixels; height passes unchanged.
     */
    public static void setWindowWidth(int margin, int width, Window window, int height) {
        window.setLayout(width - CommonUtils2.dpToPx(margin), height);
    }

    /**
     * int arithmetic wraps on overflow, so large hash codes can give negative results; a hash of
     * 10 with i 2 and i2 3 gives 36.
     */
    public static int computeHashScaled(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * Neither string is decoded here, unlike most helpers in this class.
     */
    public static String concatToBuilder(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    /**
     * Shift, scale, then offset: (10 - 2) * 0.5 + 1 = 5.
     */
    public static float subtractScaleOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static void appendFloatText(StringBuilder stringBuilder, float f, String str) {
        stringBuilder.append(f);
        stringBuilder.append(StringDecoder.decode(str));
    }

    /**
     * Each call only records a text action on the RemoteViews; the texts appear once those views
     * are applied.
     */
    public static void setThreeTexts(String text1, RemoteViews remoteViews, int viewId1, String text2, int viewId2, String text3, int viewId3) {
        remoteViews.setTextViewText(viewId1, StringDecoder.decode(text1));
        remoteViews.setTextViewText(viewId2, StringDecoder.decode(text2));
        remoteViews.setTextViewText(viewId3, StringDecoder.decode(text3));
    }

    /**
     * The decoded msg is stored under the raw key str, and decoded str2 is returned.
     */
    public static String putTextAndGet(String msg, HashMap<String, String> hashMap, String str, String str2) {
        hashMap.put(str, StringDecoder.decode(msg));
        return StringDecoder.decode(str2);
    }

    public static String appendTextChar(String msg, StringBuilder stringBuilder, char c) {
        stringBuilder.append(StringDecoder.decode(msg));
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    /**
     * The item is checked with the decoded message before getItemId is read.
     */
    public static int getMenuItemId(String errorMsg, MenuItem menuItem) {
        Preconditions2.checkNotNull(menuItem, StringDecoder.decode(errorMsg));
        return menuItem.getItemId();
    }

    /**
     * The Uri is appended through append(Object), so it shows in its toString form.
     */
    public static String appendUri(String msg, StringBuilder stringBuilder, Uri parameter) {
        stringBuilder.append(StringDecoder.decode(msg));
        stringBuilder.append(parameter);
        return stringBuilder.toString();
    }

    /**
     * Decoded text and ints alternate: text, i, text, i2, then the decoded label.
     */
    public static String buildFormattedText(String str, StringBuilder stringBuilder, int i, String str2, int i2, String statusLabel) {
        stringBuilder.append(StringDecoder.decode(str));
        stringBuilder.append(i);
        stringBuilder.append(StringDecoder.decode(str2));
        stringBuilder.append(i2);
        stringBuilder.append(StringDecoder.decode(statusLabel));
        return stringBuilder.toString();
    }

    public static void appendBoolText(StringBuilder stringBuilder, boolean z, String str) {
        stringBuilder.append(z);
        stringBuilder.append(StringDecoder.decode(str));
    }

    public static StringBuilder newEmptyBuilder(String msg) {
        StringDecoder.decode(msg);
        return new StringBuilder();
    }

    public static String appendTwoAndGet(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(StringDecoder.decode(str2));
        return stringBuilder.toString();
    }

    public static void appendThrowable(String msg, StringBuilder stringBuilder, Throwable errorMsg) {
        stringBuilder.append(StringDecoder.decode(msg));
        stringBuilder.append(errorMsg);
        stringBuilder.toString();
    }

    public static String appendFourParts(String msg, StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(StringDecoder.decode(msg));
        stringBuilder.append(str);
        stringBuilder.append(StringDecoder.decode(str2));
        return stringBuilder.toString();
    }

    /**
     * append(Object) writes a null fragment as "null" rather than throwing.
     */
    public static String appendFragment(String msg, StringBuilder stringBuilder, Fragment fragment, String errorMsg) {
        stringBuilder.append(StringDecoder.decode(msg));
        stringBuilder.append(fragment);
        stringBuilder.append(StringDecoder.decode(errorMsg));
        return stringBuilder.toString();
    }

    public static String appendLong(String msg, StringBuilder stringBuilder, long num) {
        stringBuilder.append(StringDecoder.decode(msg));
        stringBuilder.append(num);
        return stringBuilder.toString();
    }

    public static String appendPlain(String msg, StringBuilder stringBuilder, String str) {
        stringBuilder.append(StringDecoder.decode(msg));
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static void appendIntText(String tag, StringBuilder stringBuilder, int num, String msg) {
        stringBuilder.append(StringDecoder.decode(tag));
        stringBuilder.append(num);
        stringBuilder.append(StringDecoder.decode(msg));
    }

    /**
     * Replaces any interpolator already set, giving constant-rate progress.
     */
    public static void setLinearInterpolator(ValueAnimator valueAnimator) {
        valueAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Raw str, then decoded msg, with no line break added.
     */
    public static void printTwo(PrintWriter printWriter, String str, String msg) {
        printWriter.print(str);
        printWriter.print(StringDecoder.decode(msg));
    }

    public static String appendIntsAndText(String msg, StringBuilder stringBuilder, int num, String str, int i) {
        stringBuilder.append(StringDecoder.decode(msg));
        stringBuilder.append(num);
        stringBuilder.append(StringDecoder.decode(str));
        stringBuilder.append(i);
        return stringBuilder.toString();
    }

    public static void appendException(String msg, StringBuilder stringBuilder, Exception exception) {
        stringBuilder.append(StringDecoder.decode(msg));
        stringBuilder.append(exception);
        stringBuilder.toString();
    }

    /**
     * Same as subtractScaleOffset but adds f2: (1 + 2) * 3 + 4 = 13.
     */
    public static float addScaleOffset(float f, float f2, float f3, float f4) {
        return ((f + f2) * f3) + f4;
    }

    public static String appendIntAndText(String str, StringBuilder stringBuilder, int i, String str2) {
        stringBuilder.append(StringDecoder.decode(str));
        stringBuilder.append(i);
        stringBuilder.append(StringDecoder.decode(str2));
        return stringBuilder.toString();
    }

    public static void appendIntThenText(StringBuilder stringBuilder, int i, String str) {
        stringBuilder.append(i);
        stringBuilder.append(StringDecoder.decode(str));
    }

    /**
     * Elapsed wall-clock milliseconds since startTime, so a change of the system clock changes the
     * result; msg goes to report undecoded.
     */
    public static void logElapsed(long startTime, String msg) {
        Preconditions2.report(msg, System.currentTimeMillis() - startTime);
    }

}
