/*
 * Downloads owner.url into owner.targetFile on whatever thread runs it, creating parent
 * directories first, and reports the outcome to an optional listener. On success the listener
 * receives the target file. If the response reports zero length or any step throws, the listener
 * receives null, and an output file that had been opened is deleted. The owner's downloading flag
 * is cleared whether the download succeeded or not, before the listener is called.
 */
package com.quarivik.supercleaner.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadTask implements Runnable {
    public final FileDownloader owner;
    public final FileDownloader.DownloadListener listener;

    public FileDownloadTask(FileDownloader owner, FileDownloader.DownloadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        URLConnection uc;
        InputStream is = null;
        FileOutputStream fos = null;
        File downloaded = null;
        byte[] b;
        if (owner == null) {
            throw null;
        }
        try {
            uc = new URL(owner.url).openConnection();
            uc.connect();
            is = uc.getInputStream();
            // a length of -1 is unknown (a chunked response), not empty
            if (uc.getContentLength() != 0 && is != null) {
                if (!owner.targetFile.getParentFile().exists()) {
                    owner.targetFile.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(owner.targetFile);
                // Copies in 1 KB chunks until read returns -1; a 2500-byte body takes three reads,
                // of 1024, 1024 and 452 bytes.
                b = new byte[1024];
                while (true) {
                    int read = is.read(b);
                    if (read == -1) {
                        break;
                    } else {
                        fos.write(b, 0, read);
                    }
                }
                is.close();
                fos.close();
                downloaded = owner.targetFile;
            }
        } catch (Throwable e) {
            AdDebugConfig p = AdDebugConfig.INSTANCE;
            CommonUtils.appendThrowable("AwIXDVxPVFJUW1M=", new StringBuilder(), e);
            // fos is non-null only after the target file was opened, so the file is deleted only
            // when writing had begun.
            if (fos != null) {
                CommonUtils2.closeQuietly(fos);
                owner.targetFile.delete();
            }
        } finally {
            CommonUtils2.closeQuietly(is);
        }
        // Cleared before notifying, so the owner is no longer marked as downloading when the
        // listener runs.
        owner.downloading.set(false);
        if (listener != null) {
            listener.onFinished(downloaded);
        }
    }
}
