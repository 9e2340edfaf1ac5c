// Stand-in for the native file-size functions of the com.oh.clean library (its .so is not part of the project):
// the same sizes, computed in Java.
package com.oh.clean;

import java.io.File;

public final class NativeUtils {
    public static final NativeUtils INSTANCE = new NativeUtils();

    private NativeUtils() {
    }

    /** Size in bytes of the file at path; 0 when it is no file. */
    public long nativeGetFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /** Total size in bytes of the files under the directory at path. */
    public long nativeGetDirSize(String path) {
        File[] children = new File(path).listFiles();
        if (children == null) {
            return 0;
        }
        long size = 0;
        for (File child : children) {
            size += child.isDirectory() ? nativeGetDirSize(child.getPath()) : child.length();
        }
        return size;
    }
}
