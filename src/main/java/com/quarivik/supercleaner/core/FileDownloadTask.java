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
        final FileDownloader downloader = this.owner;
        final FileDownloader.DownloadListener finishListener = this.listener;
        if (downloader == null) {
            throw null;
        }
        try {
            uc = new URL(downloader.url).openConnection();
            uc.connect();
            is = uc.getInputStream();
            // a length of -1 is unknown (a chunked response), not empty
            if (uc.getContentLength() != 0 && is != null) {
                if (!downloader.targetFile.getParentFile().exists()) {
                    downloader.targetFile.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(downloader.targetFile);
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
                downloaded = downloader.targetFile;
            }
        } catch (Throwable e) {
            AdDebugConfig p = AdDebugConfig.INSTANCE;
            CommonUtils.appendThrowable("AwIXDVxPVFJUW1M=", new StringBuilder(), e);
            if (fos != null) {
                CommonUtils2.closeQuietly(fos);
                downloader.targetFile.delete();
            }
        } finally {
            CommonUtils2.closeQuietly(is);
        }
        downloader.downloading.set(false);
        if (finishListener != null) {
            finishListener.onFinished(downloaded);
        }
    }
}
