/*
 * Decides whether a file is inside the public DCIM or Pictures directory by a case-insensitive
 * prefix match on its path. All paths and pattern arrays are resolved once, when the class is
 * initialised. isInGalleryFolder reads only dcimPath and picturesPath.
 */
package com.quarivik.supercleaner.core;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;

public final class GalleryPathFilter {
    public static final String cameraDirPath = Preconditions2.stringPlus(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(),
            StringDecoder.decode(""));
    public static final String dcimPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).getPath();
    public static final String picturesPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getPath();
    public static final String[] pathPatterns = {StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("")};
    public static final String[] extraPathPatterns = {StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("")};

    public static final GalleryPathFilter INSTANCE = new GalleryPathFilter();

    @SuppressLint("DefaultLocale")
    public final boolean isInGalleryFolder(File item) {
        try {
            return (item.getPath().toLowerCase().startsWith(
                    dcimPath.toLowerCase()) || item.getPath().toLowerCase().startsWith(
                    picturesPath.toLowerCase()));
        } catch (Exception e) {
            return false;
        }
    }
}
