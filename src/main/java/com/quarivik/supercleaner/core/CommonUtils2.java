/*
 * Static helpers used across the app. They cover analytics logging for ad and dialog events, two
 * back-press dialogs, Base64 encoding and decoding, and a small four-operator calculator. They
 * also cover PackageManager lookups split across a shared thread pool, stream copying with a
 * cancellation check, and many small view, theme, colour, map and string utilities. Most methods
 * stand alone and share state only through singletons such as AppContext2, ThreadPools and
 * AdDebugConfig. The two dialog builders route their buttons to the click handlers further down,
 * and every nested-map getter walks the map through getNestedValue.
 */
package com.quarivik.supercleaner.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.oh.ad.core.analytics.OhAdAnalytics;
import com.oh.ad.core.base.OhSplashAd;
import com.oh.app.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Holds static methods only and declares no fields, so anything shared between calls lives in the
 * other singletons it reads.
 */
public final class CommonUtils2 {

    /**
     * Confirm path of the back-press dialog. It dismisses the dialog before running onConfirm, so
     * the callback runs with no dialog on screen, then logs the config's type.
     * showPreventBackDialog wires this method to the OK button.
     */
    public static void onPreventBackConfirmClick(BaseActivity baseActivity, PreventBackConfig preventBackConfig, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(preventBackConfig, StringDecoder.decode(""));
        baseActivity.dismissDialog();
        preventBackConfig.onConfirm.invoke();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), preventBackConfig.getType());
    }

    /**
     * Replaces each two-character placeholder in template with the next argument, in order.
     * Arguments left over after the placeholders run out go after the template as a list joined by
     * decoded separators and closed with ']'. The args array is rewritten in place with the string
     * form of each argument, so the caller's array changes. A null argument becomes a fixed
     * decoded string.
     */
    public static String formatMessage(String template, Object... args) {
        int i = 0;
        for (int i2 = 0; i2 < args.length; i2++) {
            Object obj = args[i2];
            if (obj == null) {
                obj = StringDecoder.decode("");
            } else {
                // A throwing toString does not fail the call. The failure is logged with the
                // object's class name and identity hash, and the argument becomes text that names
                // that identity and the exception class.
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    String str2 = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger(StringDecoder.decode("")).log(Level.WARNING, StringDecoder.decode("") + str2, e);
                    String exceptionName = e.getClass().getName();
                    obj = new StringBuilder(exceptionName.length() + (str2.length() + 9)).append(StringDecoder.decode("")).append(str2).append(StringDecoder.decode("")).append(exceptionName).append(StringDecoder.decode("")).toString();
                }
            }
            args[i2] = obj;
        }
        int length = template.length();
        // Sizes the builder for the template plus about 16 characters per argument. This is only a
        // first guess; StringBuilder grows if the text is longer.
        StringBuilder stringBuilder = new StringBuilder(length + (args.length * 16));
        int length2 = args.length;
        int i3 = 0;
        // Stops at whichever runs out first, the arguments or the placeholders. i counts the
        // arguments placed so far, and i3 marks where the next unscanned template text begins.
        while (i < length2) {
            int indexOf = template.indexOf(StringDecoder.decode(""), i3);
            if (indexOf == -1) {
                break;
            }
            stringBuilder.append(template, i3, indexOf);
            stringBuilder.append(args[i]);
            // Skips both placeholder characters. With a placeholder at index 3, copying resumes at
            // index 5.
            i3 = indexOf + 2;
            i++;
        }
        // Copies whatever template text follows the last placeholder used, or the whole template
        // if none was found.
        stringBuilder.append(template, i3, template.length());
        // Handles more arguments than placeholders. With two placeholders and three arguments, the
        // third is appended after the template inside the bracketed tail.
        if (i < args.length) {
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(args[i]);
            for (int i4 = i + 1; i4 < args.length; i4++) {
                stringBuilder.append(StringDecoder.decode(""));
                stringBuilder.append(args[i4]);
            }
            stringBuilder.append(']');
        }
        return stringBuilder.toString();
    }

    /**
     * Decodes Base64 text into bytes with a four-character group state machine. Bit 8 of the flags
     * selects URL_SAFE_DECODE instead of STANDARD_DECODE. Table entries 0 to 63 are data and -1
     * entries are skipped anywhere. A -2 entry ends the data and is allowed only in the third or
     * fourth slot of a group; any other negative entry makes the input invalid and throws
     * IllegalArgumentException.
     */
    public static byte[] decodeBase64(String str, int i) {
        byte[] bytes = str.getBytes();
        int length = bytes.length;
        // Upper bound on the output, because every four characters give at most three bytes. Eight
        // characters allow 6 bytes, and the array is trimmed at the end when early endings or
        // skipped characters yield fewer.
        int capacity = length * 3 / 4;
        byte[] bArr = new byte[capacity];
        int[] iArr = (i & 8) == 0 ? Base64Tables.STANDARD_DECODE : Base64Tables.URL_SAFE_DECODE;
        int end = length;
        int p = 0;
        // state counts the sextets gathered in the current group (0 to 3). State 4 means one -2
        // came after two data characters and a second must follow. State 5 means the ending is
        // complete and only skipped characters may come after it.
        int state = 0;
        int value = 0;
        int op = 0;
        boolean valid = true;
        decode:
        while (true) {
            if (p < end) {
                if (state == 0) {
                    // Fast path: whole groups of four valid characters
                    while (p + 4 <= end) {
                        value = iArr[bytes[p] & 0xff] << 18 | iArr[bytes[p + 1] & 0xff] << 12
                                | iArr[bytes[p + 2] & 0xff] << 6 | iArr[bytes[p + 3] & 0xff];
                        // ORing the four shifted entries leaves value negative if any entry is
                        // negative. One test therefore catches skipped, ending and invalid
                        // characters, and that group is then redone one character at a time below,
                        // starting from the same p.
                        if (value < 0) {
                            break;
                        }
                        // Writes the 24 bits high byte first. Sextets 19, 22, 5 and 46 give value
                        // 0x4D616E, stored as bytes 0x4D, 0x61 and 0x6E.
                        bArr[op + 2] = (byte) value;
                        bArr[op + 1] = (byte) (value >> 8);
                        bArr[op] = (byte) (value >> 16);
                        op += 3;
                        p += 4;
                    }
                    // When the fast path used up all input, the continue returns to the loop head,
                    // where p < end fails and control falls to the end-of-input switch with state
                    // 0.
                    if (p >= end) {
                        continue;
                    }
                }
                // Slow path: one character at a time, so skipped characters and group endings can
                // appear at any position.
                int d = iArr[bytes[p] & 0xff];
                p++;
                switch (state) {
                    case 0:
                        if (d < 0) {
                            if (d != -1) {
                                valid = false;
                                break decode;
                            }
                        } else {
                            state++;
                            value = d;
                        }
                        break;
                    case 1:
                        if (d < 0) {
                            if (d != -1) {
                                valid = false;
                                break decode;
                            }
                        } else {
                            value = value << 6 | d;
                            state++;
                        }
                        break;
                    case 2:
                        if (d < 0) {
                            if (d == -2) {
                                // Two data characters then -2: 12 bits were gathered, the top 8
                                // form one byte and the low 4 are dropped.
                                bArr[op] = (byte) (value >> 4);
                                op++;
                                state = 4;
                            } else if (d != -1) {
                                valid = false;
                                break decode;
                            }
                        } else {
                            value = value << 6 | d;
                            state++;
                        }
                        break;
                    case 3:
                        if (d >= 0) {
                            value = value << 6 | d;
                            // A fourth data character completes the group exactly as in the fast
                            // path, and state returns to 0 for the next group.
                            bArr[op + 2] = (byte) value;
                            bArr[op + 1] = (byte) (value >> 8);
                            bArr[op] = (byte) (value >> 16);
                            op += 3;
                            state = 0;
                        } else if (d == -2) {
                            // Three data characters then -2: 18 bits were gathered, the top 16
                            // form two bytes and the low 2 are dropped.
                            bArr[op + 1] = (byte) (value >> 2);
                            bArr[op] = (byte) (value >> 10);
                            op += 2;
                            state = 5;
                        } else if (d != -1) {
                            valid = false;
                            break decode;
                        }
                        break;
                    case 4:
                        if (d == -2) {
                            state++;
                        } else if (d != -1) {
                            valid = false;
                            break decode;
                        }
                        break;
                    case 5:
                        if (d != -1) {
                            valid = false;
                            break decode;
                        }
                        break;
                    default:
                        break;
                }
                continue;
            }
            // End of input: flush the remaining bits
            switch (state) {
                // One leftover character holds only 6 bits, too few for a byte. State 4 means the
                // second -2 never arrived. Both make the input invalid.
                case 1:
                case 4:
                    valid = false;
                    break;
                // Input that stops mid-group without -2 is still accepted: two leftover characters
                // give one byte and three give two, the same as the -2 endings above.
                case 2:
                    bArr[op] = (byte) (value >> 4);
                    op++;
                    break;
                case 3:
                    bArr[op] = (byte) (value >> 10);
                    bArr[op + 1] = (byte) (value >> 2);
                    op += 2;
                    break;
                default:
                    break;
            }
            break;
        }
        if (!valid) {
            throw new IllegalArgumentException("");
        }
        // Copies into an exact-size array when fewer bytes came out than the bound. For example,
        // eight characters ending in two -2 entries give 4 bytes against a bound of 6.
        if (op != capacity) {
            byte[] bArr2 = new byte[op];
            System.arraycopy(bArr, 0, bArr2, 0, op);
            bArr = bArr2;
        }
        return bArr;
    }

    /**
     * Logs one analytics event whose value is str, with the network type, app version and channel,
     * as alternating key and value arguments. When AdDebugConfig.INSTANCE is null, the throw
     * statement raises NullPointerException before anything is logged.
     */
    public static final void logAnalyticsEvent(String str) {
        Preconditions2.checkNotNull(str, StringDecoder.decode(""));
        AdDebugConfig adDebugConfig = AdDebugConfig.INSTANCE;
        CommonUtils.concatStrings("", "", "");
        if (adDebugConfig == null) {
            throw null;
        }
        OhAdAnalytics.INSTANCE.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), str, StringDecoder.decode(""), getNetworkType(), StringDecoder.decode(""), AppContext2.getAppVersion(), StringDecoder.decode(""), AppContext2.getChannel());
    }

    /**
     * Handles a back attempt. The first attempt for a given PreventBackState shows the
     * dialog_prevent_back dialog filled from the config. Any later attempt, or any attempt while
     * isBlocked reports true, finishes the activity instead.
     */
    @SuppressLint({"InflateParams", ""})
    public static void showPreventBackDialog(PreventBackState preventBackState, BaseActivity baseActivity, PreventBackConfig preventBackConfig) {
        Preconditions2.checkNotNull(preventBackState, StringDecoder.decode(""));
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(preventBackConfig, StringDecoder.decode(""));
        if (isBlocked(preventBackState)) {
            baseActivity.finish();
        } else if (preventBackState.isShown()) {
            baseActivity.finish();
        } else {
            // The flag is set before the dialog is built, so another call made even while the
            // dialog is still up finishes the activity rather than stacking a second dialog.
            preventBackState.setShown(true);
            View dialogView = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_prevent_back, null);
            TextView titleLabel = dialogView.findViewById(R.id.titleLabel);
            TextView contentLabel = dialogView.findViewById(R.id.contentLabel);
            Button okButton = dialogView.findViewById(R.id.okButton);
            Button cancelButton = dialogView.findViewById(R.id.cancelButton);
            titleLabel.setText(preventBackConfig.title);
            contentLabel.setText(preventBackConfig.content);
            okButton.setText(preventBackConfig.okText);
            cancelButton.setText(preventBackConfig.cancelText);
            // OK dismisses and runs onConfirm, the close image only dismisses, and cancel finishes
            // the activity. Each of these handlers logs the config's type.
            okButton.setOnClickListener(view -> onPreventBackConfirmClick(baseActivity, preventBackConfig, view));
            dialogView.findViewById(R.id.closeImageView).setOnClickListener(view -> onCloseImageClick(baseActivity, preventBackConfig, view));
            cancelButton.setOnClickListener(view -> onCancelFinishClick(baseActivity, preventBackConfig, view));
            Dialog dialog = new Dialog(baseActivity);
            dialog.setContentView(dialogView);
            // BaseActivity shows the dialog first, and only then is its window sized. getWindow is
            // nullable, hence the check.
            baseActivity.showDialog(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                // Passes 24, the screen width and a wrap-content height to
                // CommonUtils.setWindowWidth.
                CommonUtils.setWindowWidth(24, ScreenUtils.getScreenWidth(), window, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), preventBackConfig.getType());
        }
    }

    /**
     * Reads only the first zip entry fully into memory and returns it as a ByteArrayInputStream;
     * later entries are ignored. It returns null when there is no entry, when the first entry is a
     * directory, or when any step throws. The zip stream is closed on every path, and closing a
     * ZipInputStream also closes inputStream, so the caller must not reuse it.
     */
    public static InputStream unzipFirstEntry(InputStream inputStream) {
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(inputStream);
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry == null || nextEntry.isDirectory()) {
                closeQuietly(zipInputStream);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(zipInputStream);
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byte[] bytes;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    // Reads at most 1024 bytes per call. -1 here marks the end of the current
                    // entry, not of the whole archive.
                    int read = zipInputStream.read(buffer, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                bytes = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
            } catch (Exception e2) {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                // After a read failure, bytes stays null, the ByteArrayInputStream constructor
                // then throws NullPointerException, and the outer catch turns that into a null
                // return.
                bytes = null;
            }
            return new ByteArrayInputStream(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The returned stream is a copy in memory, so closing the zip stream here does not
            // affect it.
            closeQuietly(zipInputStream);
        }
    }

    /**
     * Closes closeable and ignores null. An IOException is printed, not thrown, while other
     * exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the ad config's subtitle, type and slot with the network type, app version, the two
     * ints as decimal strings and the channel. A null AdDebugConfig.INSTANCE raises
     * NullPointerException before logging.
     */
    public static final void logAdResultEvent(AdEvent adEvent, int i, int i2) {
        Preconditions2.checkNotNull(adEvent, StringDecoder.decode(""));
        AdSlotConfig config = adEvent.config;
        String subtitle = config.subtitle;
        String type = config.type;
        String slot = config.slot;
        AdDebugConfig adDebugConfig = AdDebugConfig.INSTANCE;
        StringDecoder.decode("");
        adEvent.config.getCacheKey();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (adDebugConfig == null) {
            throw null;
        }
        OhAdAnalytics.INSTANCE.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), subtitle, StringDecoder.decode(""), type, StringDecoder.decode(""), slot, StringDecoder.decode(""), getNetworkType(), StringDecoder.decode(""), AppContext2.getAppVersion(), StringDecoder.decode(""), String.valueOf(i), StringDecoder.decode(""), String.valueOf(i2), StringDecoder.decode(""), AppContext2.getChannel());
    }

    /**
     * Resolves data for every ApplicationInfo by splitting the list into ThreadPools.poolCount
     * contiguous ranges. Each range runs as an AppLabelsTask on the shared executor, and the
     * per-range maps are merged. ThreadPools.poolCount must be positive, or the division throws
     * ArithmeticException.
     */
    public static final Map<String, String> getAppLabels(PackageManager packageManager, List<? extends ApplicationInfo> list)
            throws InterruptedException, ExecutionException {
        Preconditions2.checkNotNull(packageManager, StringDecoder.decode(""));
        Preconditions2.checkNotNull(list, StringDecoder.decode(""));
        ExecutorCompletionService executorCompletionService = new ExecutorCompletionService(ThreadPools.executor);
        // Ranges have size list.size() / poolCount and the last range takes the remainder. With 10
        // items and 3 pools the ranges are 0 to 2, 3 to 5 and 6 to 9. With fewer items than pools,
        // size is 0, so every range but the last is empty and the last covers the whole list.
        int size = list.size() / ThreadPools.poolCount;
        for (int i = 0; i < ThreadPools.poolCount; i++) {
            int i2 = i * size;
            // The last argument is the range's final index, one less than its exclusive end.
            executorCompletionService.submit(new AppLabelsTask(packageManager, list, i2, (i == ThreadPools.poolCount - 1 ? list.size() : (i + 1) * size) - 1));
        }
        HashMap<String, String> hashMap = new HashMap<>();
        for (int i3 = 0; i3 < ThreadPools.poolCount; i3++) {
            // take blocks until some task finishes, so results arrive in completion order, not
            // submission order. get rethrows a task's failure as ExecutionException. When two
            // ranges return the same key, the one merged later wins.
            hashMap.putAll((Map) executorCompletionService.take().get());
        }
        return hashMap;
    }

    /**
     * 表达式求值 * * @param expression 待求值的表达式 * @return 求值结果
     **/
    public static String evaluateExpression(String expression) throws Exception {
        // 中缀表达式 转 后缀表达式
        List<String> elements = new ArrayList<>();
        // Works in three passes. It splits the text into number tokens and one-character tokens,
        // reorders them to postfix with an operator stack, then evaluates the postfix with a stack
        // of operand strings.
        String op = "";
        // 拆分成双目运算符以及数字
        for (int i = 0; i < expression.length(); i++) {
            // Digits and '.' build up into one number token, so 12.5 is one token. The text is not
            // checked, so 1.2.3 also becomes one token and later fails in Double.parseDouble with
            // NumberFormatException.
            if (Character.isDigit(expression.charAt(i)) || expression.charAt(i) == '.') {
                op = CommonUtils.startBuilder(op).append(expression.charAt(i)).toString();
            } else {
                // The comparison is by reference. It holds because op is only ever the interned
                // literal or a freshly built non-empty string, so op must keep being reset to that
                // same literal.
                if (op != "") {
                    elements.add(op);
                }
                // Every other character becomes its own token, spaces included. A space is not an
                // operator, so it reaches the operand stack and fails in parseDouble; input must
                // not contain spaces. The assignment to op is overwritten on the next line.
                elements.add(op = "" + expression.charAt(i));
                op = "";
            }
        }
        // Flushes a number that ends the text, since no following character triggered the add.
        if (op != "") elements.add(op);

        // 生成后缀表达式
        List<String> postfixElements = new ArrayList<>();
        Stack<String> stack = new Stack<>();
        for (int i = 0; i < elements.size(); i++) {
            op = elements.get(i);
            // For an operator, pops stack entries to the output while the top and the incoming
            // operator form one of the listed pairs, marked below as top outranking op.
            // Non-operator tokens go straight to the output.
            if (isOperator(op)) {
                while (!stack.isEmpty()) {
                    String top = stack.peek();
                    if ((StringDecoder.decode("").equals(top) &&
                            (StringDecoder.decode("").equals(op) ||
                                    StringDecoder.decode("").equals(op) ||
                                    StringDecoder.decode("").equals(op) ||
                                    StringDecoder.decode("").equals(op))) ||
                            (StringDecoder.decode("").equals(top) &&
                                    (StringDecoder.decode("").equals(op) ||
                                            StringDecoder.decode("").equals(op) ||
                                            StringDecoder.decode("").equals(op) ||
                                            StringDecoder.decode("").equals(op))) ||
                            (StringDecoder.decode("").equals(top) &&
                                    (StringDecoder.decode("").equals(op) ||
                                            StringDecoder.decode("").equals(op))) ||
                            (StringDecoder.decode("").equals(top) &&
                                    (StringDecoder.decode("").equals(op) ||
                                            StringDecoder.decode("").equals(op)))) {
                        // !! top > op
                        postfixElements.add(stack.pop());
                    } else {
                        break;
                    }
                }
                // The incoming operator is pushed only after the higher-ranked operators above it
                // have been popped.
                stack.push(op);
            } else {
                postfixElements.add(op);
            }
        }
        // Remaining operators are appended in stack order, so the one pushed last comes out first.
        while (!stack.isEmpty()) {
            postfixElements.add(stack.pop());
        }

        // 计算
        stack = new Stack<>();
        for (int i = 0; i < postfixElements.size(); i++) {
            op = postfixElements.get(i);
            if (isOperator(op)) {
                // The right operand is popped first because it was pushed last. For postfix tokens
                // 8, 2 and then minus, b is 2 and a is 8, giving 6 rather than -6. An operator
                // without two operands beneath it makes pop throw EmptyStackException, for example
                // when the text starts with an operator.
                double b = Double.parseDouble(stack.pop());
                double a = Double.parseDouble(stack.pop());
                // result stays 0 for an operator token whose first character matches none of the
                // four cases.
                double result = 0;
                switch (op.charAt(0)) {
                    case '+':
                        result = a + b;
                        break;
                    case '-':
                        result = a - b;
                        break;
                    case '*':
                        result = a * b;
                        break;
                    case '/':
                        // Dividing by zero throws a plain Exception instead of producing Infinity
                        // or NaN.
                        if (b == 0) {
                            throw new Exception();
                        }
                        result = a / b;
                        break;
                }
                // The result goes back on the stack as text, so 6.0 is stored as the string 6.0
                // and parsed again by any later operator.
                op = result + "";
            }
            stack.push(op);
        }
        // 去除小数点
        double num = Double.parseDouble(stack.pop());
        // Whole results lose their decimal point: 6.0 is returned as 6, while 3.5 stays 3.5. Empty
        // input reaches this pop with an empty stack and throws EmptyStackException.
        if (num == Math.floor(num)) {
            op = (long) num + "";
        } else {
            op = num + "";
        }

        return op;
    }

    /**
     * Draws i2 over i after scaling i2's own alpha by f. With i2 fully opaque and f at 0.5, the
     * alpha becomes Math.round(127.5), which is 128, before the two colours are composited.
     */
    @ColorInt
    public static int blendColor(@ColorInt int i, @ColorInt int i2, @FloatRange(from = 0.0, to = 1.0) float f) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i2, Math.round(((float) Color.alpha(i2)) * f)), i);
    }

    /**
     * Dismisses the dialog, runs onConfirm and logs the config's type. These are the same steps as
     * onPreventBackConfirmClick.
     */
    public static void onPreventBackOkClick(BaseActivity baseActivity, PreventBackConfig preventBackConfig, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(preventBackConfig, StringDecoder.decode(""));
        baseActivity.dismissDialog();
        preventBackConfig.onConfirm.invoke();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), preventBackConfig.getType());
    }

    /**
     * Builds a fixed-size pool with i core threads and i maximum threads, so the zero keep-alive
     * never shrinks it. The queue is an ElasticQueue for QueueType.ELASTIC and an unbounded
     * LinkedBlockingQueue otherwise. Threads come from a NamedThreadFactory given i2 and a decoded
     * name.
     */
    public static Executor createExecutor(int i, int i2, QueueType queueType) {
        BlockingQueue linkedBlockingQueue = queueType == QueueType.ELASTIC ? new ElasticQueue() : new LinkedBlockingQueue();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(i2, StringDecoder.decode(""));
        return new ThreadPoolExecutor(i, i, 0L, timeUnit, linkedBlockingQueue, namedThreadFactory);
    }

    /**
     * Same range split and merge as getAppLabels, with LaunchableAppsTask doing each range's work,
     * and it returns the merged HashMap.
     */
    public static final HashMap<String, ApplicationInfo> loadApplicationInfos(PackageManager packageManager, List<? extends ApplicationInfo> list)
            throws InterruptedException, ExecutionException {
        Preconditions2.checkNotNull(packageManager, StringDecoder.decode(""));
        Preconditions2.checkNotNull(list, StringDecoder.decode(""));
        ExecutorCompletionService executorCompletionService = new ExecutorCompletionService(ThreadPools.executor);
        int size = list.size() / ThreadPools.poolCount;
        for (int i = 0; i < ThreadPools.poolCount; i++) {
            int i2 = i * size;
            executorCompletionService.submit(new LaunchableAppsTask(packageManager, list, i2, (i == ThreadPools.poolCount - 1 ? list.size() : (i + 1) * size) - 1));
        }
        HashMap<String, ApplicationInfo> hashMap = new HashMap<>();
        for (int i3 = 0; i3 < ThreadPools.poolCount; i3++) {
            hashMap.putAll((Map) executorCompletionService.take().get());
        }
        return hashMap;
    }


    /**
     * Encodes bytes as Base64 with a fresh Base64Encoder built from flags i. Its doPadding,
     * doNewLine, useCr and alphabet settings drive the loop, and the method returns the encoder's
     * output array.
     */
    public static byte[] encodeBase64(byte[] bArr, int i) {
        int length = bArr.length;
        Base64Encoder base64Encoder = new Base64Encoder(i, null, null);
        // Three input bytes become four characters. With padding, a partial group still takes four
        // characters, so 5 bytes give 8. Without padding, one or two leftover bytes give 2 or 3
        // extra characters.
        int i3 = length / 3 * 4;
        if (base64Encoder.doPadding) {
            if (length % 3 > 0) {
                i3 += 4;
            }
        } else {
            int remainder = length % 3;
            if (remainder == 1) {
                i3 += 2;
            } else if (remainder == 2) {
                i3 += 3;
            }
        }
        // With line breaks on, one break of one or two bytes (with CR) is reserved for each
        // started block of 57 input bytes, so 58 bytes reserve two.
        byte[] output = new byte[base64Encoder.doNewLine && length > 0
                ? i3 + ((length - 1) / 57 + 1) * (base64Encoder.useCr ? 2 : 1) : i3];
        base64Encoder.output = output;
        byte[] alphabet = base64Encoder.alphabet;
        int count = base64Encoder.count;
        int end = length;
        // Leftover bytes from an earlier call live in the encoder's tail. Here they come from the
        // new encoder's initial state.
        int tailLen = base64Encoder.tailLen;
        int value;
        int p;
        // Complete a group started by bytes left over from an earlier call
        if (tailLen == 1) {
            if (2 <= end) {
                // One tail byte plus two input bytes complete a group, and input reading then
                // starts at index 2.
                value = (base64Encoder.tail[0] & 0xff) << 16 | (bArr[0] & 0xff) << 8 | bArr[1] & 0xff;
                base64Encoder.tailLen = 0;
                p = 2;
            } else {
                value = -1;
                p = 0;
            }
        } else if (tailLen == 2 && 1 <= end) {
            value = (base64Encoder.tail[0] & 0xff) << 16 | (base64Encoder.tail[1] & 0xff) << 8 | bArr[0] & 0xff;
            base64Encoder.tailLen = 0;
            p = 1;
        } else {
            value = -1;
            p = 0;
        }
        int op;
        if (value != -1) {
            // value is -1 when no group was completed from the tail, so nothing is written before
            // the main loop.
            output[0] = alphabet[value >> 18 & 0x3f];
            output[1] = alphabet[value >> 12 & 0x3f];
            output[2] = alphabet[value >> 6 & 0x3f];
            output[3] = alphabet[value & 0x3f];
            op = 4;
            // count counts four-character groups left on the current line. At zero a line break
            // goes out and count resets to 19, so full lines hold 76 characters, which are 57
            // input bytes.
            if (--count == 0) {
                if (base64Encoder.useCr) {
                    output[op++] = 13;
                }
                output[op++] = 10;
                count = 19;
            }
        } else {
            op = 0;
        }
        while (true) {
            int next = p + 3;
            if (next > end) {
                break;
            }
            // Packs three bytes high byte first. 0x4D, 0x61 and 0x6E give alphabet indexes 19, 22,
            // 5 and 46.
            int group = (bArr[p] & 0xff) << 16 | (bArr[p + 1] & 0xff) << 8 | bArr[p + 2] & 0xff;
            output[op] = alphabet[group >> 18 & 0x3f];
            output[op + 1] = alphabet[group >> 12 & 0x3f];
            output[op + 2] = alphabet[group >> 6 & 0x3f];
            output[op + 3] = alphabet[group & 0x3f];
            op += 4;
            if (--count == 0) {
                if (base64Encoder.useCr) {
                    output[op++] = 13;
                }
                output[op++] = 10;
                count = 19;
            }
            p = next;
        }
        int pendingTail = base64Encoder.tailLen;
        // Counts the tail bytes as still waiting, so end - 1 means one byte is left over and end -
        // 2 means two are.
        int consumed = p - pendingTail;
        if (consumed == end - 1) {
            byte b;
            int fromTail;
            if (pendingTail > 0) {
                b = base64Encoder.tail[0];
                fromTail = 1;
            } else {
                b = bArr[p];
                fromTail = 0;
            }
            // One leftover byte is shifted left 4 to make 12 bits, giving two characters. 0x4D
            // becomes 0x4D0, which gives indexes 19 and 16, followed by two '=' characters (byte
            // 61) when padding.
            int bits = (b & 0xff) << 4;
            base64Encoder.tailLen -= fromTail;
            output[op++] = alphabet[bits >> 6 & 0x3f];
            output[op++] = alphabet[bits & 0x3f];
            if (base64Encoder.doPadding) {
                output[op++] = 61;
                output[op++] = 61;
            }
            // A partial group always closes its line when line breaks are on, even if the line
            // holds only this group.
            if (base64Encoder.doNewLine) {
                if (base64Encoder.useCr) {
                    output[op++] = 13;
                }
                output[op++] = 10;
            }
        } else if (consumed == end - 2) {
            byte b1;
            int fromTail;
            if (pendingTail > 1) {
                b1 = base64Encoder.tail[0];
                fromTail = 1;
            } else {
                b1 = bArr[p];
                p++;
                fromTail = 0;
            }
            // Two leftover bytes are shifted into 18 bits (first << 10, second << 2), giving three
            // characters and, with padding, one '='.
            int bits = (b1 & 0xff) << 10;
            byte b2;
            if (base64Encoder.tailLen > 0) {
                b2 = base64Encoder.tail[fromTail];
                fromTail++;
            } else {
                b2 = bArr[p];
            }
            bits |= (b2 & 0xff) << 2;
            base64Encoder.tailLen -= fromTail;
            output[op++] = alphabet[bits >> 12 & 0x3f];
            output[op++] = alphabet[bits >> 6 & 0x3f];
            output[op++] = alphabet[bits & 0x3f];
            if (base64Encoder.doPadding) {
                output[op++] = 61;
            }
            if (base64Encoder.doNewLine) {
                if (base64Encoder.useCr) {
                    output[op++] = 13;
                }
                output[op++] = 10;
            }
        } else if (base64Encoder.doNewLine && op > 0 && count != 19) {
            if (base64Encoder.useCr) {
                output[op++] = 13;
            }
            output[op++] = 10;
        }
        // Stores the write position and line counter back on the encoder with the output.
        base64Encoder.op = op;
        base64Encoder.count = count;
        return base64Encoder.output;
    }

    /**
     * Logs the vendor config's subtitle, type and slot with the app version and channel. Unlike
     * the ad result and show loggers, it sends no network type.
     */
    public static final void logVendorConfigEvent(ExpiringAd expiringAd) {
        Preconditions2.checkNotNull(expiringAd, StringDecoder.decode(""));
        String subtitle = expiringAd.getVendorConfig().subtitle;
        String type = expiringAd.getVendorConfig().type;
        String slot = expiringAd.getVendorConfig().slot;
        AdDebugConfig adDebugConfig = AdDebugConfig.INSTANCE;
        StringDecoder.decode("");
        Preconditions2.stringPlus(expiringAd.getVendorConfig().getCacheKey(), StringDecoder.decode(""));
        if (adDebugConfig == null) {
            throw null;
        }
        OhAdAnalytics.INSTANCE.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), subtitle, StringDecoder.decode(""), type, StringDecoder.decode(""), slot, StringDecoder.decode(""), AppContext2.getAppVersion(), StringDecoder.decode(""), AppContext2.getChannel());
    }

    /**
     * Changes the corner radius only when the background is a ShadowDrawable. The shadow is
     * rebuilt only when the radius actually changes, which avoids redundant rebuilds.
     */
    public static void setCornerRadius(@NonNull View view, float f) {
        Drawable background = view.getBackground();
        if (background instanceof ShadowDrawable) {
            ShadowDrawable shadowDrawable = (ShadowDrawable) background;
            ShadowDrawable.ShadowState state = shadowDrawable.state;
            if (state.cornerRadius != f) {
                state.cornerRadius = f;
                shadowDrawable.rebuildShadow();
            }
        }
    }

    /**
     * Returns a resizable ArrayList holding the array's elements, filled through ArrayWrapper.
     */
    public static final <T> List<T> asMutableList(T[] tArr) {
        Preconditions2.checkNotNull(tArr, StringDecoder.decode(""));
        Preconditions2.checkNotNull(tArr, StringDecoder.decode(""));
        return new ArrayList(new ArrayWrapper(tArr, false));
    }

    /**
     * Fills the range i to i2 with obj; i2 is exclusive, as in Arrays.fill. Flag bit 2 replaces i
     * with 0 and bit 4 replaces i2 with the array length, so passing both fills the whole array. A
     * range outside the array makes Arrays.fill throw.
     */
    public static void fillArrayRange(Object[] objArr, Object obj, int i, int i2, int i3) {
        if ((i3 & 2) != 0) {
            i = Math.min(0, objArr.length);
        }
        if ((i3 & 4) != 0) {
            i2 = Math.max(objArr.length, 0);
        }
        Preconditions2.checkNotNull(objArr, StringDecoder.decode(""));
        java.util.Arrays.fill(objArr, i, i2, obj);
    }

    /**
     * Same range split and merge as getAppLabels, over a list of strings, with AppIconsTask
     * producing each range's map of drawables.
     */
    public static final Map<String, Drawable> loadAppIcons(PackageManager packageManager, List<String> list)
            throws InterruptedException, ExecutionException {
        Preconditions2.checkNotNull(packageManager, StringDecoder.decode(""));
        Preconditions2.checkNotNull(list, StringDecoder.decode(""));
        ExecutorCompletionService executorCompletionService = new ExecutorCompletionService(ThreadPools.executor);
        int size = list.size() / ThreadPools.poolCount;
        for (int i = 0; i < ThreadPools.poolCount; i++) {
            int i2 = i * size;
            executorCompletionService.submit(new AppIconsTask(packageManager, list, i2, (i == ThreadPools.poolCount - 1 ? list.size() : (i + 1) * size) - 1));
        }
        HashMap<String, Drawable> hashMap = new HashMap<>();
        for (int i3 = 0; i3 < ThreadPools.poolCount; i3++) {
            hashMap.putAll((Map) executorCompletionService.take().get());
        }
        return hashMap;
    }

    /**
     * Resolves a colour attribute from the view's theme. The view's canonical class name goes into
     * the error message if the attribute is missing.
     */
    @ColorInt
    public static int getThemeColorForView(@NonNull View view, @AttrRes int attributeResId) {
        Context context = view.getContext();
        Class cls = view.getClass();
        return getColorOrThrow(context, attributeResId, cls.getCanonicalName());
    }

    /**
     * Sends the same fields as logVendorConfigEvent, including the subtitle, type, slot, app
     * version and channel, but with its own decoded event keys.
     */
    public static final void logVendorLoadEvent(ExpiringAd expiringAd) {
        Preconditions2.checkNotNull(expiringAd, StringDecoder.decode(""));
        String subtitle = expiringAd.getVendorConfig().subtitle;
        String type = expiringAd.getVendorConfig().type;
        String slot = expiringAd.getVendorConfig().slot;
        AdDebugConfig adDebugConfig = AdDebugConfig.INSTANCE;
        StringDecoder.decode("");
        Preconditions2.stringPlus(expiringAd.getVendorConfig().getCacheKey(), StringDecoder.decode(""));
        if (adDebugConfig == null) {
            throw null;
        }
        OhAdAnalytics.INSTANCE.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), subtitle, StringDecoder.decode(""), type, StringDecoder.decode(""), slot, StringDecoder.decode(""), AppContext2.getAppVersion(), StringDecoder.decode(""), AppContext2.getChannel());
    }


    /**
     * Splits str with a decoded pattern into tokens and replays them on path as commands followed
     * by their numbers. A command token is followed by six numbers for cubicTo, two for lineTo,
     * two for moveTo and none for close.
     */
    public static final void parseSvgPath(String str, Path path) {
        Preconditions2.checkNotNull(str, StringDecoder.decode(""));
        Preconditions2.checkNotNull(path, StringDecoder.decode(""));
        try {
            String regex = StringDecoder.decode("");
            Preconditions2.checkNotNull(regex, StringDecoder.decode(""));
            Pattern pattern = Pattern.compile(regex);
            Preconditions2.checkNotNullExpressionValue(pattern, StringDecoder.decode(""));
            Preconditions2.checkNotNull(pattern, StringDecoder.decode(""));
            Preconditions2.checkNotNull(str, StringDecoder.decode(""));
            int i = 0;
            StringChecks.requireNonNegativeLimit(0);
            Matcher matcher = pattern.matcher(str);
            Collection<String> tokens;
            // With no separator in str, the whole string is one token.
            if (!matcher.find()) {
                tokens = singletonList(str.toString());
            } else {
                ArrayList<String> list = new ArrayList<>(10);
                int start = 0;
                do {
                    // Keeps empty pieces: a leading separator produces an empty first token, which
                    // reaches the unknown-command throw below.
                    list.add(str.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                // The piece after the last separator is always added, so a trailing separator also
                // yields an empty token that fails as a command.
                list.add(str.subSequence(start, str.length()).toString());
                tokens = list;
            }
            Object[] typedArray = tokens.toArray(new String[0]);
            if (typedArray == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            String[] toTypedArray = (String[]) typedArray;
            while (i < toTypedArray.length) {
                int i3 = i + 1;
                String command = toTypedArray[i];
                // Each case label is the hash code of the command it expects. equals then confirms
                // the match, since different strings can share a hash.
                switch (command.hashCode()) {
                    case 67:
                        if (command.equals(StringDecoder.decode(""))) {
                            // Reads two control points and the end point, six numbers in all, and
                            // moves i past them.
                            float parseFloat = Float.parseFloat(toTypedArray[i3]);
                            float parseFloat2 = Float.parseFloat(toTypedArray[i3 + 1]);
                            float parseFloat3 = Float.parseFloat(toTypedArray[i3 + 2]);
                            float parseFloat4 = Float.parseFloat(toTypedArray[i3 + 3]);
                            float parseFloat5 = Float.parseFloat(toTypedArray[i3 + 4]);
                            path.cubicTo(parseFloat, parseFloat2, parseFloat3, parseFloat4, parseFloat5, Float.parseFloat(toTypedArray[i3 + 5]));
                            i = i3 + 6;
                            continue;
                        }
                        break;
                    case 76:
                        if (command.equals(StringDecoder.decode(""))) {
                            float parseFloat6 = Float.parseFloat(toTypedArray[i3]);
                            i = i3 + 2;
                            path.lineTo(parseFloat6, Float.parseFloat(toTypedArray[i3 + 1]));
                            continue;
                        }
                        break;
                    case 77:
                        if (command.equals(StringDecoder.decode(""))) {
                            float parseFloat7 = Float.parseFloat(toTypedArray[i3]);
                            i = i3 + 2;
                            path.moveTo(parseFloat7, Float.parseFloat(toTypedArray[i3 + 1]));
                            continue;
                        }
                        break;
                    case 90:
                        if (command.equals(StringDecoder.decode(""))) {
                            // close uses no numbers, so only the command token is consumed.
                            path.close();
                            i = i3;
                            continue;
                        }
                        break;
                }
                // Any token that is not a known command lands here and throws with the token in
                // the message. A number left over where a command is expected also lands here.
                throw new RuntimeException(StringDecoder.decode("") + command + "]");
            }
        } catch (IndexOutOfBoundsException e) {
            // Too few numbers after a command run past the array, and that is rethrown as a
            // RuntimeException. A malformed number raises NumberFormatException, which is not
            // caught here.
            throw new RuntimeException(StringDecoder.decode(""), e);
        }
    }

    /**
     * Returns a fixed-size list backed by tArr, as Arrays.asList does: writes go through to the
     * array and adding or removing throws.
     */
    public static final <T> List<T> asList(T[] tArr) {
        Preconditions2.checkNotNull(tArr, StringDecoder.decode(""));
        List<T> asList = Arrays.asList(tArr);
        Preconditions2.checkNotNullExpressionValue(asList, StringDecoder.decode(""));
        return asList;
    }

    /**
     * Logs an ad show with the config's fields, i3 mapped through getTypeName, j as a decimal
     * string, the network type, the app version, i and i2, and the channel.
     */
    public static final void logAdShowEvent(AdEvent adEvent, int i, int i2, int i3, long j) {
        Preconditions2.checkNotNull(adEvent, StringDecoder.decode(""));
        AdSlotConfig config = adEvent.config;
        String subtitle = config.subtitle;
        String type = config.type;
        String slot = config.slot;
        String typeName = getTypeName(i3);
        AdDebugConfig adDebugConfig = AdDebugConfig.INSTANCE;
        StringDecoder.decode("");
        adEvent.config.getCacheKey();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (adDebugConfig == null) {
            throw null;
        }
        OhAdAnalytics.INSTANCE.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), subtitle, StringDecoder.decode(""), type, StringDecoder.decode(""), slot, StringDecoder.decode(""), typeName, StringDecoder.decode(""), String.valueOf(j), StringDecoder.decode(""), getNetworkType(), StringDecoder.decode(""), AppContext2.getAppVersion(), StringDecoder.decode(""), String.valueOf(i), StringDecoder.decode(""), String.valueOf(i2), StringDecoder.decode(""), AppContext2.getChannel());
    }

    /**
     * Maps 1 to a cut corner and every other value, including 0, to a rounded corner.
     */
    @NonNull
    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        CornerTreatment helper;
        switch (cornerFamily) {
            case 0:
                helper = new RoundedCornerTreatment();
                break;
            case 1:
                helper = new CutCornerTreatment();
                break;
            default:
                helper = new RoundedCornerTreatment();
                break;
        }
        return helper;
    }

    /**
     * Same fields as logAdResultEvent, read from the splash ad's vendor config.
     */
    public static final void logSplashAdEvent(OhSplashAd ohSplashAd, int i, int i2) {
        Preconditions2.checkNotNull(ohSplashAd, StringDecoder.decode(""));
        String subtitle = ohSplashAd.getVendorConfig().subtitle;
        String type = ohSplashAd.getVendorConfig().type;
        String slot = ohSplashAd.getVendorConfig().slot;
        AdDebugConfig adDebugConfig = AdDebugConfig.INSTANCE;
        StringDecoder.decode("");
        ohSplashAd.getVendorConfig().getCacheKey();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (adDebugConfig == null) {
            throw null;
        }
        OhAdAnalytics.INSTANCE.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), subtitle, StringDecoder.decode(""), type, StringDecoder.decode(""), slot, StringDecoder.decode(""), getNetworkType(), StringDecoder.decode(""), AppContext2.getAppVersion(), StringDecoder.decode(""), String.valueOf(i), StringDecoder.decode(""), String.valueOf(i2), StringDecoder.decode(""), AppContext2.getChannel());
    }

    /**
     * Returns one of two decoded strings depending on whether the active network reports
     * connected. A missing app context fails the null check.
     */
    public static final String getNetworkType() {
        Context context = AppContext2.getContext();
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
        NetworkInfo networkInfo = null;
        ConnectivityManager connectivityManager;
        try {
            Object systemService = context.getSystemService(StringDecoder.decode(""));
            if (systemService == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            connectivityManager = (ConnectivityManager) systemService;
        } catch (SecurityException e) {
            // networkInfo is still null inside this catch, so a SecurityException always yields
            // the not-connected string.
            return StringDecoder.decode(networkInfo != null && networkInfo.isConnected() ? "" : "");
        }
        // A null active network also picks the not-connected string.
        networkInfo = connectivityManager.getActiveNetworkInfo();
        return StringDecoder.decode(networkInfo != null && networkInfo.isConnected() ? "" : "");
    }

    /**
     * Same one-shot pattern as showPreventBackDialog. It is gated by isUnavailableForAu and the
     * holder's running flag, and filled from ScanReportParams. Close and OK only dismiss, cancel
     * finishes the activity, and there is no confirm callback to run.
     */
    @SuppressLint({"InflateParams", ""})
    public static void showExitDialog(ScanStateHolder scanStateHolder, BaseActivity baseActivity, ScanReportParams scanReportParams) {
        Preconditions2.checkNotNull(scanStateHolder, StringDecoder.decode(""));
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(scanReportParams, StringDecoder.decode(""));
        if (isUnavailableForAu(scanStateHolder)) {
            baseActivity.finish();
            return;
        }
        if (scanStateHolder.isRunning()) {
            baseActivity.finish();
            return;
        }
        // Set before the dialog is built, so every later call finishes the activity instead of
        // opening another dialog.
        scanStateHolder.setRunning(true);
        View dialogView = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_prevent_back, null);
        TextView titleLabel = dialogView.findViewById(R.id.titleLabel);
        TextView contentLabel = dialogView.findViewById(R.id.contentLabel);
        Button okButton = dialogView.findViewById(R.id.okButton);
        Button cancelButton = dialogView.findViewById(R.id.cancelButton);
        okButton.setText(scanReportParams.okText);
        cancelButton.setText(scanReportParams.cancelText);
        titleLabel.setText(scanReportParams.title);
        contentLabel.setText(scanReportParams.content);
        dialogView.findViewById(R.id.closeImageView).setOnClickListener(view -> onExitCloseClick(baseActivity, scanReportParams, view));
        okButton.setOnClickListener(view -> onExitOkClick(baseActivity, scanReportParams, view));
        cancelButton.setOnClickListener(view -> onExitFinishClick(baseActivity, scanReportParams, view));
        Dialog dialog = new Dialog(baseActivity);
        dialog.setContentView(dialogView);
        baseActivity.showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            CommonUtils.setWindowWidth(24, ScreenUtils.getScreenWidth(), window, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), scanReportParams.getType());
    }

    /**
     * Stores the summed elevation of all ancestors on the shadow's state, and does so only when
     * the shadow has an enabled elevation overlay.
     */
    public static void updateParentElevation(@NonNull View view, @NonNull ShadowDrawable shadowDrawable) {
        ElevationOverlay elevationOverlay = shadowDrawable.state.elevationOverlay;
        if (elevationOverlay != null && elevationOverlay.enabled) {
            ViewParent parent = view.getParent();
            float f = 0.0f;
            // Sum the elevations of all ancestor views
            for (; parent instanceof View; parent = parent.getParent()) {
                f += ViewCompat.getElevation((View) parent);
            }
            ShadowDrawable.ShadowState state = shadowDrawable.state;
            // Rebuilds only on a real change, because this can run on every layout pass.
            if (state.parentElevation != f) {
                state.parentElevation = f;
                shadowDrawable.rebuildShadow();
            }
        }
    }

    /**
     * Decides whether a copy loop should stop. The Cancellable must be a DownloadTask, or the cast
     * throws ClassCastException. A null Cancellable never stops the loop.
     */
    public static boolean shouldCancelDownload(Cancellable cancellable, int downloaded, int total) {
        if (cancellable != null) {
            DownloadTask downloadTask = (DownloadTask) cancellable;
            boolean running;
            // A task that is not finished, canceled or paused counts as running and gets a
            // progress callback when it has a listener. A finished task also counts as running.
            if (!downloadTask.finished) {
                if (!downloadTask.isCanceled() && !downloadTask.isPaused()) {
                    if (downloadTask.progressListener != null) {
                        DownloadTask.post(new ProgressNotifier(downloadTask, downloaded, total), false, downloadTask.mainHandler, downloadTask.executor);
                    }
                    running = true;
                } else {
                    running = false;
                }
            } else {
                running = true;
            }
            // Stops only a task that is not running and is below 75 percent. 300 of 500 is 60
            // percent and stops, while 400 of 500 is 80 percent and continues, so pausing past 75
            // percent no longer halts the copy. total must be non-zero.
            if (!running && downloaded * 100 / total < 75) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same fields as logAdShowEvent, read from the splash ad's vendor config.
     */
    public static final void logSplashAdShowEvent(OhSplashAd ohSplashAd, int i, int i2, int i3, long j) {
        Preconditions2.checkNotNull(ohSplashAd, StringDecoder.decode(""));
        String subtitle = ohSplashAd.getVendorConfig().subtitle;
        String type = ohSplashAd.getVendorConfig().type;
        String slot = ohSplashAd.getVendorConfig().slot;
        getTypeName(i3);
        AdDebugConfig adDebugConfig = AdDebugConfig.INSTANCE;
        StringDecoder.decode("");
        ohSplashAd.getVendorConfig().getCacheKey();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (adDebugConfig == null) {
            throw null;
        }
        OhAdAnalytics.INSTANCE.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), subtitle, StringDecoder.decode(""), type, StringDecoder.decode(""), slot, StringDecoder.decode(""), getTypeName(i3), StringDecoder.decode(""), String.valueOf(j), StringDecoder.decode(""), getNetworkType(), StringDecoder.decode(""), AppContext2.getAppVersion(), StringDecoder.decode(""), String.valueOf(i), StringDecoder.decode(""), String.valueOf(i2), StringDecoder.decode(""), AppContext2.getChannel());
    }

    /**
     * Resolves the attribute in the context's theme, following references to their final value,
     * and returns null when the theme does not define it.
     */
    @Nullable
    public static TypedValue resolveThemeAttr(@NonNull Context context, @AttrRes int attributeResId) {
        TypedValue typedValue = new TypedValue();
        return context.getTheme().resolveAttribute(attributeResId, typedValue, true) ? typedValue : null;
    }

    /**
     * Returns the extra under a decoded key, or an empty string when it is absent.
     */
    public static final String getStringExtraSafe(Intent intent) {
        Preconditions2.checkNotNull(intent, StringDecoder.decode(""));
        String stringExtra = intent.getStringExtra(StringDecoder.decode(""));
        return stringExtra == null ? "" : stringExtra;
    }

    /**
     * Keeps a given handler. Otherwise it binds a new one to the calling thread's looper, or to
     * the main looper when the thread has none, so callbacks always have a looper to run on.
     */
    public static final Handler ensureHandler(Handler handler) {
        if (handler != null) {
            return handler;
        }
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            return new Handler(Looper.getMainLooper());
        }
        return new Handler(Looper.myLooper());
    }

    /**
     * Returns str unchanged, as the same instance, when it has no a to z letters. Otherwise it
     * copies once, from the first such letter on. Only ASCII letters change, so accented letters
     * are left alone.
     */
    public static String toUpperCaseAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (isLowerAsciiLetter(str.charAt(i))) {
                char[] toCharArray = str.toCharArray();
                while (i < length) {
                    char c = toCharArray[i];
                    if (isLowerAsciiLetter(c)) {
                        // Flipping bit 32 switches ASCII case: 'a' (97) becomes 'A' (65).
                        toCharArray[i] = (char) (c ^ 32);
                    }
                    i++;
                }
                return String.valueOf(toCharArray);
            }
        }
        return str;
    }

    /**
     * Ignores its argument and returns the negation of AdviceConfig.check with decoded keys.
     */
    public static boolean isUnavailableForBu(PreventBackState backGuardState) {
        return !AdviceConfig.check(true, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Linear blend: fraction 0 gives start and 1 gives end. Start 10, end 20 and fraction 0.25
     * give 12.5. Fractions outside 0 to 1 extrapolate.
     */
    public static float lerp(float start, float end, float fraction) {
        return (fraction * end) + ((1.0f - fraction) * start);
    }

    /**
     * Returns an immutable one-element list.
     */
    public static final <T> List<T> singletonList(T t) {
        List<T> singletonList = Collections.singletonList(t);
        Preconditions2.checkNotNullExpressionValue(singletonList, StringDecoder.decode(""));
        return singletonList;
    }

    /**
     * Follows the keys through nested maps. Every key but the last must lead to a Map; the last
     * key's value is returned as is. With {a: {b: 1}}, keys a and b give 1, while a, b and c give
     * null because 1 is not a map. Null or empty keys also give null.
     */
    @Nullable
    public static Object getNestedValue(@NonNull Map<String, ?> map, String ... strings) {
        if (strings != null) {
            if (strings.length != 0) {
                int length = strings.length - 1;
                for (int i = 0; i < length; i++) {
                    Object obj = map.get(strings[i]);
                    if (obj instanceof Map) {
                        map = (Map) obj;
                    } else {
                        return null;
                    }
                }
                return map.get(strings[strings.length - 1]);
            }
        }
        return null;
    }

    /**
     * Dismisses the back-press dialog without running onConfirm and logs the config's type.
     */
    public static void onPreventBackDismiss(BaseActivity baseActivity, PreventBackConfig preventBackConfig, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(preventBackConfig, StringDecoder.decode(""));
        baseActivity.dismissDialog();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), preventBackConfig.getType());
    }

    /**
     * Buckets i into four decoded labels: 0 to 5, 6 to 10, 11 to 50, and everything else, which
     * includes negatives and 51 upward.
     */
    public static final String getSizeLabel(int i) {
        if (i >= 0 && i < 6) {
            return StringDecoder.decode("");
        }
        if (6 <= i && i < 11) {
            return StringDecoder.decode("");
        }
        if (11 > i || i >= 51) {
            return StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    /**
     * True when indexOfElement finds t, with null matched against null elements.
     */
    public static final <T> boolean containsElement(T[] tArr, T t) {
        Preconditions2.checkNotNull(tArr, StringDecoder.decode(""));
        return indexOfElement(tArr, t) >= 0;
    }

    /**
     * Returns the resolved attribute's raw data. It throws IllegalArgumentException with a message
     * built from errorMessageComponent and the attribute's resource name when the theme does not
     * define it.
     */
    public static int getColorOrThrow(@NonNull Context context, @AttrRes int attributeResId, @NonNull String errorMessageComponent) {
        String format;
        TypedValue resolveThemeAttr = resolveThemeAttr(context, attributeResId);
        if (resolveThemeAttr != null) {
            return resolveThemeAttr.data;
        }
        format = String.format(StringDecoder.decode(""), Arrays.copyOf(new Object[]{errorMessageComponent, context.getResources().getResourceName(attributeResId)}, 2));
        throw new IllegalArgumentException(format);
    }

    /**
     * Returns the first direct TextView child whose text matches charSequence by content.
     * TextUtils.equals also treats two nulls as equal. Deeper descendants are not searched.
     */
    @Nullable
    public static TextView findToolbarTitle(@NonNull Toolbar toolbar, CharSequence charSequence) {
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (TextUtils.equals(textView.getText(), charSequence)) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * Finishes the activity and logs the config's type.
     */
    public static void onFinishClick(BaseActivity baseActivity, PreventBackConfig preventBackConfig, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(preventBackConfig, StringDecoder.decode(""));
        baseActivity.finish();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), preventBackConfig.getType());
    }

    /**
     * Dismisses the exit dialog and logs the params' type.
     */
    public static void onDismissClick(BaseActivity baseActivity, ScanReportParams scanReportParams, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(scanReportParams, StringDecoder.decode(""));
        baseActivity.dismissDialog();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), scanReportParams.getType());
    }

    /**
     * Maps the integer codes 3, 5, 9, 14, 15 and 16 to blend modes and returns mode for any other
     * value.
     */
    public static PorterDuff.Mode toPorterDuffMode(int i, PorterDuff.Mode mode) {
        switch (i) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }

    /**
     * Handler for the exit dialog's close image: it dismisses the dialog and logs the params'
     * type.
     */
    public static void onExitCloseClick(BaseActivity baseActivity, ScanReportParams scanReportParams, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(scanReportParams, StringDecoder.decode(""));
        baseActivity.dismissDialog();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), scanReportParams.getType());
    }

    /**
     * Colours a range of the text with a colour resource resolved through the app context, and
     * returns the same SpannableString.
     */
    public static final SpannableString applyForegroundSpan(SpannableString spannableString, int colorRes, int start, int endIndex) {
        Preconditions2.checkNotNull(spannableString, StringDecoder.decode(""));
        // a span past the end of the text (whose words are hidden strings) is cut at the text's end
        int end = Math.min(endIndex, spannableString.length());
        // start is also clamped to end, so a start beyond the text gives an empty span at the end
        // instead of a reversed range.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext2.getContext(), colorRes)), Math.min(start, end), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Converts with the system display density and drops the fraction. 3 dp at density 2.625 is
     * 7.875, which becomes 7.
     */
    public static final int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Handler for the exit dialog's cancel button: it finishes the activity and logs the params'
     * type.
     */
    public static void onExitFinishClick(BaseActivity baseActivity, ScanReportParams scanReportParams, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(scanReportParams, StringDecoder.decode(""));
        baseActivity.finish();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), scanReportParams.getType());
    }

    /**
     * Buckets i into five decoded labels: 0 to 10, 11 to 50, 51 to 100, 101 to 500, and everything
     * else, which includes negatives.
     */
    public static final String getCountLabel(int i) {
        if (i >= 0 && i < 11) {
            return StringDecoder.decode("");
        }
        if (11 <= i && i < 51) {
            return StringDecoder.decode("");
        }
        if (51 <= i && i < 101) {
            return StringDecoder.decode("");
        }
        return (101 > i || i >= 501) ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    /**
     * Resolves the colour through the app context after checking that the context is set.
     */
    public static final int getColorFromResource(int colorRes) {
        Context context = AppContext2.getContext();
        Preconditions2.checkContextNotNull(context);
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Dismisses only when not blocked, matching showPreventBackDialog, which finishes instead of
     * showing a dialog when blocked.
     */
    public static void dismissPreventBackDialog(PreventBackState preventBackState, BaseActivity baseActivity) {
        Preconditions2.checkNotNull(preventBackState, StringDecoder.decode(""));
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        if (!isBlocked(preventBackState)) {
            baseActivity.dismissDialog();
        }
    }

    /**
     * Same conversion as dpToPx but keeps the fraction.
     */
    public static final float dpToPxFloat(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Same clamping as applyForegroundSpan, with the primary_red_top colour.
     */
    public static final SpannableString applyPrimaryRedSpan(SpannableString spannableString, int start, int endIndex) {
        Preconditions2.checkNotNull(spannableString, StringDecoder.decode(""));
        // a span past the end of the text (whose words are hidden strings) is cut at the text's end
        int end = Math.min(endIndex, spannableString.length());
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext2.getContext(), com.oh.app.common.R.color.primary_red_top)), Math.min(start, end), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Reports ServiceGate's availability. Any exception is printed and treated as not available.
     */
    public static boolean isSafeToProceed() {
        try {
            return ServiceGate.INSTANCE.isAvailable();
        } catch (Exception e) {
            CommonUtils.startBuilder("").append(StringDecoder.decode("")).append(e).toString();
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Converts a float dp value with the system density and truncates toward zero.
     */
    public static final int dpToPxInt(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Same single-copy approach as toUpperCaseAscii for A to Z. Bit 32 turns 'A' (65) into 'a'
     * (97).
     */
    public static String toLowerCaseAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if ('A' <= charAt && 'Z' >= charAt) {
                char[] toCharArray = str.toCharArray();
                while (i < length) {
                    char c = toCharArray[i];
                    if ('A' <= c && 'Z' >= c) {
                        toCharArray[i] = (char) (c ^ 32);
                    }
                    i++;
                }
                return String.valueOf(toCharArray);
            }
        }
        return str;
    }

    /**
     * Stores str under a decoded extra key; both arguments must be non-null.
     */
    public static final void putStringExtraSafe(Intent intent, String str) {
        Preconditions2.checkNotNull(intent, StringDecoder.decode(""));
        Preconditions2.checkNotNull(str, StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), str);
    }

    /**
     * Finishes the activity and logs the params' type.
     */
    public static void onExitFinishAndLog(BaseActivity baseActivity, ScanReportParams scanReportParams, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(scanReportParams, StringDecoder.decode(""));
        baseActivity.finish();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), scanReportParams.getType());
    }

    /**
     * Dismisses only while isUnavailableForAu is false, matching showExitDialog, which finishes
     * instead of showing a dialog when that check is true.
     */
    public static void dismissExitDialog(ScanStateHolder scanStateHolder, BaseActivity baseActivity) {
        Preconditions2.checkNotNull(scanStateHolder, StringDecoder.decode(""));
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        if (!isUnavailableForAu(scanStateHolder)) {
            baseActivity.dismissDialog();
        }
    }

    /**
     * Handler for the back-press dialog's close image: it dismisses without running onConfirm and
     * logs the config's type.
     */
    public static void onCloseImageClick(BaseActivity baseActivity, PreventBackConfig preventBackConfig, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(preventBackConfig, StringDecoder.decode(""));
        baseActivity.dismissDialog();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), preventBackConfig.getType());
    }

    /**
     * True at 130 percent font scale or above.
     */
    public static boolean isLargeFontScale(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Same result as dpToPxFloat but takes a float.
     */
    public static final float dpToPxScaled(float dp) {
        return Resources.getSystem().getDisplayMetrics().density * dp;
    }

    /**
     * Buckets j into five decoded labels: 0 to 1000, 1001 to 10000, 10001 to 20000, 20001 to
     * 100000, and everything else, which includes negatives.
     */
    public static final String formatDownloadCount(long j) {
        if (0 <= j && j < 1001) {
            return StringDecoder.decode("");
        }
        if (1001 <= j && j < 10001) {
            return StringDecoder.decode("");
        }
        if (10001 <= j && j < 20001) {
            return StringDecoder.decode("");
        }
        return (20001 > j || j >= 100001) ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    /**
     * Returns the nested value only if it is a Map; a missing path or a value of another type
     * gives defaultValue.
     */
    @Nullable
    public static Map<String, ?> getNestedMapOrDefault(@NonNull Map<String, ?> map, @Nullable Map<String, ?> defaultValue, @NonNull String... strings) {
        Object nestedValue = getNestedValue(map, strings);
        if (nestedValue instanceof Map) {
            return (Map) nestedValue;
        }
        return defaultValue;
    }

    /**
     * Builds a filter from the colour the list picks for the drawable's current state, with 0 when
     * no state matches. It returns null unless both the list and the mode are given.
     */
    @Nullable
    public static PorterDuffColorFilter createColorFilter(@NonNull Drawable drawable, @Nullable ColorStateList colorStateList, @Nullable PorterDuff.Mode mode) {
        if (colorStateList != null) {
            if (mode != null) {
                return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
            }
        }
        return null;
    }

    /**
     * Maps 1 and 2 to their own decoded labels and any other value to a third.
     */
    @SuppressLint({"SwitchIntDef"})
    @NonNull
    public static String getStatusLabel(int i) {
        String decode;
        switch (i) {
            case 1:
                decode = StringDecoder.decode("");
                break;
            case 2:
                decode = StringDecoder.decode("");
                break;
            default:
                decode = StringDecoder.decode("");
                break;
        }
        return decode;
    }

    /**
     * Returns the nested value only if it is a List, otherwise defaultValue.
     */
    public static List<?> getNestedListOrDefault(@NonNull Map<String, ?> map, List<?> defaultValue, String ... strings) {
        Object nestedValue = getNestedValue(map, strings);
        if (nestedValue instanceof List) {
            return (List) nestedValue;
        }
        return defaultValue;
    }

    /**
     * Prefers loading a referenced drawable through AppCompatResources. It falls back to the
     * array's own getDrawable when the value is not a resource reference or AppCompat returns
     * null.
     */
    @Nullable
    public static Drawable getDrawableFromArray(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Returns the only element. Throws NoSuchElementException when the array is empty and
     * IllegalArgumentException when it has two or more elements.
     */
    public static final char getSingleChar(char[] cArr) {
        Preconditions2.checkNotNull(cArr, StringDecoder.decode(""));
        switch (cArr.length) {
            case 0:
                throw new NoSuchElementException(StringDecoder.decode(""));
            case 1:
                return cArr[0];
            default:
                throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }

    /**
     * Ignores its argument; the result depends only on AdviceConfig.check with decoded keys.
     */
    public static boolean isBlocked(PreventBackState preventBackState) {
        return !AdviceConfig.check(true, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Parses an asset file into a map. Any failure, such as a missing file or bad JSON, gives an
     * empty map rather than null.
     */
    @Nullable
    public static Map<String, ?> loadAssetJson(String str) {
        try {
            return JsonMapParser.STREAM_PARSER.parse(AppContext2.getContext().getAssets().open(str));
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    /**
     * Same lookup order as getDrawableFromArray, for colour state lists.
     */
    @Nullable
    public static ColorStateList getColorStateFromArray(@NonNull Context context, @NonNull TypedArray typedArray, @StyleableRes int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Rethrows the throwable carried by a WrappedThrowable, even a checked one, without declaring
     * it. Any other object returns normally.
     */
    public static final void rethrowIfError(@NonNull Object obj) {
        if (obj instanceof WrappedThrowable) {
            throw CommonUtils2.<RuntimeException>sneakyThrow(((WrappedThrowable) obj).throwable);
        }
    }

    /**
     * Lets the activity appear over the lock screen, dismisses a non-secure keyguard, and lays
     * content under a transparent status bar. It does nothing when LaunchConfig is disabled or in
     * test mode.
     */
    public static final void showOverKeyguard(Activity activity) {
        boolean isKeyguardSecure;
        Preconditions2.checkNotNull(activity, StringDecoder.decode(""));
        if (LaunchConfig.INSTANCE.isDisabled() || LaunchConfig.INSTANCE.isTestMode()) {
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(StringDecoder.decode(""));
        if (keyguardManager != null) {
            try {
                // Any failure while asking whether the lock is secure counts as not secure.
                isKeyguardSecure = keyguardManager.isKeyguardSecure();
            } catch (Throwable th) {
                isKeyguardSecure = false;
            }
        } else {
            isKeyguardSecure = false;
        }
        // API 27 and up use setShowWhenLocked, while older versions use the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        // Only a keyguard without a secure lock is asked to dismiss: through
        // requestDismissKeyguard on API 26 and up, or the dismiss flag before that.
        if (!isKeyguardSecure) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (keyguardManager != null) {
                    keyguardManager.requestDismissKeyguard(activity, new KeyguardDismissListener());
                }
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            }
        }
        // Stable fullscreen layout lets content draw behind the status bar, which the next line
        // makes transparent.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Returns the resolved value only when the attribute holds a boolean, with any non-zero data
     * meaning true. Otherwise it returns defaultValue.
     */
    public static boolean getBooleanAttr(@NonNull Context context, @AttrRes int attributeResId, boolean defaultValue) {
        boolean z2 = true;
        TypedValue resolveThemeAttr = resolveThemeAttr(context, attributeResId);
        boolean z3;
        if (resolveThemeAttr == null || resolveThemeAttr.type != TypedValue.TYPE_INT_BOOLEAN) {
            z3 = defaultValue;
        } else {
            if (resolveThemeAttr.data == 0) {
                z2 = false;
            }
            z3 = z2;
        }
        return z3;
    }

    /**
     * Returns the nested value when it is a String, otherwise defaultValue.
     */
    @Nullable
    public static String getStringFromMap(@NonNull Map<String, ?> map, @Nullable String defaultValue, @NonNull String ... strings) {
        Object nestedValue = getNestedValue(map, strings);
        return nestedValue instanceof String ? (String) nestedValue : defaultValue;
    }

    /**
     * Accepts any Number and truncates through intValue, so 3.9 gives 3. A missing value or one of
     * another type gives defaultValue.
     */
    public static int getIntFromMap(@NonNull Map<String, ?> map, int defaultValue, @NonNull String ... strings) {
        Object nestedValue = getNestedValue(map, strings);
        return nestedValue instanceof Number ? ((Number) nestedValue).intValue() : defaultValue;
    }

    /**
     * A null object gives a decoded string. Otherwise the simple class name is returned, which is
     * empty for an anonymous class.
     */
    @NonNull
    public static String getClassNameOrEmpty(@Nullable Object obj) {
        return obj == null ? StringDecoder.decode("") : obj.getClass().getSimpleName();
    }

    /**
     * True only for an explicit right-to-left layout direction.
     */
    public static boolean isRtlLayout(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Loads a string resource through the app context; a missing id throws from Resources.
     */
    public static final String getStringRes(int resId) {
        String string = AppContext2.getContext().getResources().getString(resId);
        Preconditions2.checkNotNullExpressionValue(string, StringDecoder.decode(""));
        return string;
    }

    /**
     * Same lookup order as getColorStateFromArray, reading from a TintTypedArray.
     */
    @Nullable
    public static ColorStateList getColorStateFromTint(@NonNull Context context, @NonNull TintTypedArray tintTypedArray, @StyleableRes int i) {
        if (tintTypedArray.hasValue(i)) {
            int resourceId = tintTypedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return tintTypedArray.getColorStateList(i);
    }

    /**
     * Checks that task is non-null and then returns an empty string.
     */
    public static String emptyString(AdviceTask task) {
        Preconditions2.checkNotNull(task, StringDecoder.decode(""));
        return "";
    }

    /**
     * Converts with the given context's display metrics rather than the system ones, and keeps the
     * fraction.
     */
    public static float dpToPxCompat(@NonNull Context context, @Dimension(unit = 0) int i) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) i, context.getResources().getDisplayMetrics());
    }

    /**
     * True when str equals one of four decoded operator strings. evaluateExpression uses it both
     * when building the postfix list and when evaluating it.
     */
    public static boolean isOperator(String str) {
        return str.equals(StringDecoder.decode("")) ||
                str.equals(StringDecoder.decode("")) ||
                str.equals(StringDecoder.decode("")) ||
                str.equals(StringDecoder.decode(""));
    }

    /**
     * Matches only the ASCII letters a to z.
     */
    public static boolean isLowerAsciiLetter(char c) {
        return 'a' <= c && 'z' >= c;
    }

    /**
     * Plays the animators together and makes the set last as long as the longest delay plus
     * duration. With a 300 ms animator delayed by 100 ms and a 250 ms animator, the set lasts 400
     * ms. The list is modified, so it must be mutable.
     */
    public static void playTogether(@NonNull AnimatorSet animatorSet, @NonNull List<Animator> list) {
        int size = list.size();
        int i = 0;
        long j = 0;
        while (i < size) {
            Animator animator = list.get(i);
            long startDelay = animator.getStartDelay();
            j = Math.max(j, animator.getDuration() + startDelay);
            i++;
        }
        // A value animator from 0 to 0 changes nothing; it exists only to carry the total
        // duration.
        ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{0, 0});
        ofInt.setDuration(j);
        list.add(0, ofInt);
        animatorSet.playTogether(list);
    }

    /**
     * Finishes the activity from the back-press dialog's cancel button and logs the config's type.
     */
    public static void onCancelFinishClick(BaseActivity baseActivity, PreventBackConfig preventBackConfig, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(preventBackConfig, StringDecoder.decode(""));
        baseActivity.finish();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), preventBackConfig.getType());
    }

    /**
     * Straight-line distance between two points. From (0, 0) to (3, 4) it is 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Wraps the initializer in a LazyStateImpl; the initializer must be non-null.
     */
    public static final <T> LazyState<T> toLazyState(Function0<? extends T> initializer) {
        Preconditions2.checkNotNull(initializer, StringDecoder.decode(""));
        return new LazyStateImpl<>(initializer, null, 2);
    }

    /**
     * Resolves a colour resource through the app context.
     */
    public static final int getColorRes(int colorRes) {
        return ContextCompat.getColor(AppContext2.getContext(), colorRes);
    }

    /**
     * Calls a static two-string method on a class found by decoded name, through reflection. Any
     * failure is logged and yields an empty string, as does a null result.
     */
    public static String invokeStaticString(String str, String str2) {
        String result;
        try {
            Class cls = Class.forName(StringDecoder.decode(""));
            result = (String) cls.getMethod(StringDecoder.decode(""), String.class, String.class).invoke(cls, str, str2);
        } catch (Exception e) {
            AppLog.log(StringDecoder.decode("") + e);
            result = null;
        }
        return result == null ? "" : result;
    }

    /**
     * Returns the index of the first element equal to t, or -1. A null t is matched only against
     * null elements, so areEqual is never given a null t.
     */
    public static final <T> int indexOfElement(T[] tArr, T t) {
        Preconditions2.checkNotNull(tArr, StringDecoder.decode(""));
        int i = 0;
        int i2;
        if (t == null) {
            int length = tArr.length;
            while (i < length) {
                i2 = i + 1;
                if (tArr[i] == null) {
                    return i;
                }
                i = i2;
            }
        } else {
            int length2 = tArr.length;
            while (i < length2) {
                i2 = i + 1;
                if (Preconditions2.areEqual(t, tArr[i])) {
                    return i;
                }
                i = i2;
            }
        }
        return -1;
    }

    /**
     * Copies inputStream to outputStream in chunks of bufferSize. It returns true after flushing
     * at end of input and false as soon as shouldCancelDownload asks to stop. Neither stream is
     * closed here.
     */
    public static boolean copyStreamWithCancel(InputStream inputStream, OutputStream outputStream, Cancellable cancellable, int bufferSize) throws IOException {
        int available = inputStream.available();
        // available() is only an estimate and may be 0. The fallback of 512000 bytes keeps total
        // positive for the percentage check.
        if (available <= 0) {
            available = 500 * 1024;
        }
        byte[] buffer = new byte[bufferSize];
        int downloaded = 0;
        // Checked once before the first read, so a task already paused or canceled copies nothing.
        if (shouldCancelDownload(cancellable, 0, available)) {
            return false;
        }
        do {
            int read = inputStream.read(buffer, 0, bufferSize);
            if (read == -1) {
                // The flush comes before returning so buffered output is written out once input is
                // exhausted.
                outputStream.flush();
                return true;
            }
            outputStream.write(buffer, 0, read);
            downloaded += read;
        } while (!shouldCancelDownload(cancellable, downloaded, available));
        return false;
    }

    /**
     * Returns the attribute's raw data when it resolves, otherwise defaultValue; the type of the
     * resolved value is not checked.
     */
    @ColorInt
    public static int getColorAttrOrDefault(@NonNull Context context, @AttrRes int attributeResId, @ColorInt int defaultValue) {
        TypedValue resolveThemeAttr = resolveThemeAttr(context, attributeResId);
        return resolveThemeAttr != null ? resolveThemeAttr.data : defaultValue;
    }

    /**
     * Queries the package for activities matching a decoded action and category, and counts the
     * package as installed when at least one is found. A query failure, or a name equal to a
     * decoded value, gives false.
     */
    public static boolean isAppInstalled(String str) {
        if (!StringDecoder.decode("").equals(str)) {
            List<ResolveInfo> list = null;
            Intent intent = new Intent(StringDecoder.decode(""), null);
            intent.addCategory(StringDecoder.decode(""));
            intent.setPackage(str);
            try {
                list = AppContext2.getContext().getPackageManager().queryIntentActivities(intent, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null) {
                if (list.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handler for the exit dialog's OK button: it only dismisses the dialog and logs the params'
     * type.
     */
    public static void onExitOkClick(BaseActivity baseActivity, ScanReportParams scanReportParams, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(scanReportParams, StringDecoder.decode(""));
        baseActivity.dismissDialog();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), scanReportParams.getType());
    }

    /**
     * Returns the nested value when it is a Boolean, otherwise defaultValue.
     */
    public static boolean getBooleanFromMap(@NonNull Map<String, ?> map, boolean defaultValue, @NonNull String ... strings) {
        Object nestedValue = getNestedValue(map, strings);
        return nestedValue instanceof Boolean ? ((Boolean) nestedValue).booleanValue() : defaultValue;
    }

    /**
     * Dismisses the exit dialog and logs the params' type.
     */
    public static void onExitPositiveClick(BaseActivity baseActivity, ScanReportParams scanReportParams, View view) {
        Preconditions2.checkNotNull(baseActivity, StringDecoder.decode(""));
        Preconditions2.checkNotNull(scanReportParams, StringDecoder.decode(""));
        baseActivity.dismissDialog();
        Analytics.track(StringDecoder.decode(""), StringDecoder.decode(""), scanReportParams.getType());
    }

    /**
     * Compares the calling thread's looper with the main looper; a thread without a looper gives
     * false.
     */
    public static final boolean isMainThread() {
        return Preconditions2.areEqual(Looper.myLooper(), Looper.getMainLooper());
    }

    /**
     * Ignores its argument; the result depends only on AdviceConfig.check with decoded keys.
     */
    public static boolean isUnavailableForAu(ScanStateHolder scanStateHolder) {
        return !AdviceConfig.check(true, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Combines an animator of the widget's reveal property toward the centre and radius given by
     * f, f2 and f3 with a framework circular reveal. The framework reveal starts from the widget's
     * current radius. revealTarget must also be a View, and it throws IllegalStateException when
     * the widget has no current reveal info.
     */
    @NonNull
    public static Animator createRevealAnimator(@NonNull CircularRevealWidget revealTarget, float f, float f2, float f3) {
        ObjectAnimator ofObject = ObjectAnimator.ofObject(revealTarget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(f, f2, f3)});
        CircularRevealWidget.RevealInfo revealInfo = revealTarget.getRevealInfo();
        if (revealInfo == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        float radius = revealInfo.radius;
        // The centre is truncated to whole pixels for the framework call, while the property
        // animator keeps the float values.
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal((View) revealTarget, (int) f, (int) f2, radius, f3);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofObject, createCircularReveal);
        return animatorSet;
    }

    /**
     * Maps 1 to 7 to their own decoded labels and any other value to a fallback label.
     */
    public static final String getTypeName(int i) {
        String decode;
        switch (i) {
            case 1:
                decode = StringDecoder.decode("");
                break;
            case 2:
                decode = StringDecoder.decode("");
                break;
            case 3:
                decode = StringDecoder.decode("");
                break;
            case 4:
                decode = StringDecoder.decode("");
                break;
            case 5:
                decode = StringDecoder.decode("");
                break;
            case 6:
                decode = StringDecoder.decode("");
                break;
            case 7:
                decode = StringDecoder.decode("");
                break;
            default:
                decode = StringDecoder.decode("");
                break;
        }
        return decode;
    }

    /**
     * True at 200 percent font scale or above.
     */
    public static boolean isExtraLargeFontScale(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at runtime and the original throwable leaves
        // unchanged. The RuntimeException return type lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
