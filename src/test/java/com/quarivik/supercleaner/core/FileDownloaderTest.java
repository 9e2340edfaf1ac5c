package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadsTheUrlIntoTheTargetFileThenTellsTheListener() throws Exception {
        byte[] content = new byte[3000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        File source = folder.newFile("source.bin");
        Files.write(source.toPath(), content);
        File target = new File(folder.getRoot(), "downloads/target.bin");
        FileDownloader downloader = new FileDownloader(source.toURI().toString(), target);
        CountDownLatch finished = new CountDownLatch(1);

        assertTrue(downloader.download(file -> finished.countDown()));

        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        assertFalse(downloader.downloading.get());
    }
}
