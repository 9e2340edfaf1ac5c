/*
 * Reports files on external storage as junk entries to a Listener, in two passes. runScan first
 * queries the MediaStore files table with the storage root, skips paths already seen regardless of
 * case, and sends each new file to onJunkFound. It then creates, starts and cancels a native scan
 * through NativeUtils, handing it a callback that shares a one-element size array. The native
 * steps swallow every Throwable, and the listener's onScanError is called with null at the very
 * end.
 */
package com.quarivik.supercleaner.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class JunkScanner {

    public final Context context;
    public final Listener listener;
    public final String rootPath;
    public final List<String> seenPaths;
    /**
     * Native scan handle, where -1 means no scan was created; each runScan call overwrites it.
     */
    public long scanHandle;

    public JunkScanner(Listener listener) {
        Preconditions2.checkNotNull(listener, StringDecoder.decode(""));
        this.listener = listener;
        this.context = FileSizeCalculator.INSTANCE.getContext();
        this.rootPath = Preconditions2.checkedValue(
            Environment.getExternalStorageDirectory().getPath(), StringDecoder.decode(""));
        this.seenPaths = new ArrayList<String>();
        this.scanHandle = -1;
    }

    public static final String emptyTag = StringDecoder.decode("");
    public static final String volumeName = StringDecoder.decode("");
    public static final String pathColumn = StringDecoder.decode("");
    public static final String sizeColumn = StringDecoder.decode("");

    public static final void runScan(JunkScanner scanner) {
        Preconditions2.checkNotNull(scanner, StringDecoder.decode(""));
        // Clearing first makes each run report every path again, not only paths new since the
        // previous run.
        scanner.seenPaths.clear();
        long imageStart = System.currentTimeMillis();
        ContentResolver contentResolver = scanner.context.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri(volumeName);
        String[] projection = new String[]{pathColumn, sizeColumn};
        String selection = StringDecoder.decode("");
        String path = Preconditions2.checkedValue(scanner.rootPath, StringDecoder.decode(""));
        String path2 = Preconditions2.checkedValue(scanner.rootPath, StringDecoder.decode(""));
        // Both selection arguments are the storage root path.
        String[] selectionArgs = new String[]{path, path2};
        String sortOrder = pathColumn;
        Cursor cursor = contentResolver.query(contentUri, projection, selection, selectionArgs, sortOrder);
        // A null cursor skips the MediaStore pass and its timing log, but the native pass still
        // runs.
        if (cursor != null) {
            // Columns.
            int pathIndex = cursor.getColumnIndex(pathColumn);
            int sizeIndex = cursor.getColumnIndex(sizeColumn);
            // Rows.
            while (cursor.moveToNext()) {
                String rawPath = cursor.getString(pathIndex);
                // Deduplicate paths.
                Preconditions2.checkNotNullValue(rawPath, StringDecoder.decode(""));
                Locale locale = Locale.CHINA;
                Preconditions2.checkNotNullValue(locale, StringDecoder.decode(""));
                // Paths are lower-cased with a fixed locale before the seen-list check, so
                // /sdcard/A.jpg and /sdcard/a.jpg count as one file. The first one in path order
                // wins and is reported with its original case.
                String key = rawPath.toLowerCase(locale);
                Preconditions2.checkNotNullValue(key, StringDecoder.decode(""));
                if (scanner.seenPaths.contains(key)) {
                    continue;
                } else {
                    scanner.seenPaths.add(key);
                }
                // Deliver a result.
                long resultSize = cursor.getLong(sizeIndex);
                AppJunkInfo resInfo = new AppJunkInfo();
                // Package and app name stay empty; only category, size and path describe a
                // MediaStore hit.
                resInfo.setPackageName("");
                resInfo.setAppName("");
                resInfo.setCategory(StringDecoder.decode(""));
                resInfo.size = resultSize;
                resInfo.setPath(rawPath);
                scanner.listener.onJunkFound(resInfo);
            }
            cursor.close();
            CommonUtils.logElapsed(imageStart, StringDecoder.decode(""));
        }
        long longStart = System.currentTimeMillis();
        // This one-element array is handed to the callback so the total can be updated in place;
        // sizeHolder[0] is read after the native scan.
        long[] sizeHolder = new long[]{0};
        NativeUtils nativeClient = NativeUtils.INSTANCE;
        String externalDir = Environment.getExternalStorageDirectory().getPath();
        Preconditions2.checkNotNullValue(externalDir, StringDecoder.decode(""));
        Preconditions2.checkNotNull(externalDir, StringDecoder.decode(""));
        long handle = -1;
        try {
            // Catching Throwable, not just Exception, means a missing native library
            // (UnsatisfiedLinkError) leaves handle at -1 instead of ending the scan.
            handle = nativeClient.nativeCreateScanJunkFile(externalDir, 8);
        } catch (Throwable err) {
            handle = -1;
        }
        scanner.scanHandle = handle;

        nativeClient = NativeUtils.INSTANCE;
        JunkScanCallback callback = new JunkScanCallback(sizeHolder, scanner);
        Preconditions2.checkNotNull(callback, StringDecoder.decode(""));
        try {
            // Start is called even when handle is -1, and any failure is ignored.
            nativeClient.nativeStartScanJunkFile(handle, callback);
        } catch (Throwable err) {
            // Ignore.
        }

        nativeClient = NativeUtils.INSTANCE;
        handle = scanner.scanHandle;
        try {
            // Cancel runs once start has returned, using the handle stored on the scanner, whether
            // or not creation succeeded.
            nativeClient.nativeCancelScanJunkFile(handle);
        } catch (Throwable err) {
            // Ignore.
        }

        String message = StringDecoder.decode("");
        String sizeLabel = Formatter.formatFileSize(scanner.context, sizeHolder[0]);
        Preconditions2.checkedValue(message, sizeLabel);
        CommonUtils.logElapsed(longStart, StringDecoder.decode(""));

        // This call comes after every onJunkFound call of the run; this method never passes a
        // non-null error.
        scanner.listener.onScanError(null);
    }

    public interface Listener {

        void onJunkFound(AppJunkInfo result);

        void onScanError(CleanError error);
    }
}
