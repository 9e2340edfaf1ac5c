package com.quarivik.supercleaner.core;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/** Downloads one URL into a file on a background thread; one download at a time. */
public final class FileDownloader {
    public final String url;
    public final File targetFile;
    public final AtomicBoolean downloading = new AtomicBoolean(false);

    public FileDownloader(String url, File targetFile) {
        this.url = url;
        this.targetFile = targetFile;
    }

    /** Starts the download unless one is running; the listener hears when it ends: the file, or null when it failed. */
    public boolean download(DownloadListener listener) {
        if (!downloading.compareAndSet(false, true)) {
            return false;
        }
        new Thread(new FileDownloadTask(this, listener)).start();
        return true;
    }

    public interface DownloadListener {
        void onFinished(File file);
    }
}
