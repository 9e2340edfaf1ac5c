/*
 * Reports storage totals by adding the primary external storage directory's figures to those of a
 * volume found through StorageManager by reflection. Both size methods return 0 when the storage
 * state doesn't match or anything throws. When only the volume lookup fails, they return the
 * primary figure alone. getStoragePath walks the volume list and returns the path of the first
 * volume whose removable flag equals the argument, or null.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StorageUtils {

    public static final long getTotalStorage() {
        File file = null;
        try {
            // file is set only when the storage state matches; otherwise it stays null and the
            // method returns 0.
            if (Preconditions2.areEqual(Environment.getExternalStorageState(), StringDecoder.decode(""))) {
                file = Environment.getExternalStorageDirectory();
            }
            if (file != null) {
                long totalSpace = file.getTotalSpace();
                long totalExternalSpace = 0L;
                try {
                    Context context = AppContext2.getContext();
                    Preconditions2.requireNonNull(context, StringDecoder.decode(""));
                    String storagePath = getStoragePath(context, true);
                    // Any exception from the context, the lookup or StatFs leaves
                    // totalExternalSpace at 0. For example, 64 GB primary plus a failed lookup
                    // reports 64 GB, while a working 32 GB volume gives 96 GB in bytes.
                    totalExternalSpace = new StatFs(storagePath).getTotalBytes(); } catch (Exception ignored) { ignored.printStackTrace(); }
                return totalSpace + totalExternalSpace;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return 0L;
    }

    public static final long getAvailableStorage() {
        File file = null;
        try {
            if (Preconditions2.areEqual(Environment.getExternalStorageState(), StringDecoder.decode(""))) {
                file = Environment.getExternalStorageDirectory();
            }
            if (file != null) {
                long usableSpace = file.getUsableSpace();
                long externalAvailable = 0L;

                try {
                    Context context = AppContext2.getContext();
                    Preconditions2.requireNonNull(context, StringDecoder.decode(""));
                    String storagePath = getStoragePath(context, true );
                    // As in getTotalStorage, a failure here leaves externalAvailable at 0 instead
                    // of losing the primary figure.
                    externalAvailable = new StatFs(storagePath).getAvailableBytes();
                } catch (Exception internal) {
                    internal.printStackTrace();
                }
                return usableSpace + externalAvailable;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return 0L;
    }

    public static final String getStoragePath(Context context, boolean removable) {
        // A missing service becomes a NullPointerException, which the size methods catch.
        Object systemService = context.getSystemService(StringDecoder.decode(""));
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        StorageManager storageManager = (StorageManager) systemService;
        try {
            Class<?> storageVolumeClazz = Class.forName(StringDecoder.decode(""));
            Preconditions2.requireNonNull(storageVolumeClazz, StringDecoder.decode(""));
            Method method = storageManager.getClass().getMethod(StringDecoder.decode(""));
            Preconditions2.requireNonNull(method, StringDecoder.decode(""));
            Method pathMethod = storageVolumeClazz.getMethod(StringDecoder.decode(""));
            Preconditions2.requireNonNull(pathMethod, StringDecoder.decode(""));
            Method removableMethod = storageVolumeClazz.getMethod(StringDecoder.decode(""));
            Preconditions2.requireNonNull(removableMethod, StringDecoder.decode(""));
            // Only the four reflective exceptions below are caught. An IllegalArgumentException
            // from Array.getLength on a non-array, or a NullPointerException, reaches the caller.
            Object volumes = method.invoke(storageManager);
            int arrayLength = Array.getLength(volumes);
            // Volumes are checked in list order, so the first match wins, and a list with no match
            // returns null.
            for (int i = 0; i < arrayLength; i++) {
                Object volume = Array.get(volumes, i);
                Object path = pathMethod.invoke(volume);
                // A null path or removable flag throws a NullPointerException that this method
                // does not catch.
                if (path == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                String str = (String) path;
                Object isRemovable = removableMethod.invoke(volume);
                if (isRemovable == null) {
                    throw new NullPointerException(StringDecoder.decode(""));
                }
                // With removable true, a list of an internal volume (false) and a card (true)
                // returns the card's path.
                if (removable == ((Boolean) isRemovable).booleanValue()) {
                    return str;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
