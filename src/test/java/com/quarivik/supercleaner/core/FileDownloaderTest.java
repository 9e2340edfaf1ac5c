/*
 * Checks that FileDownloader copies a URL into a target file on a background thread, tells the
 * listener when it finishes, and then clears its downloading flag. The URLs used are a local file
 * URI, a loopback HTTP server sending a chunked body, and a missing file, for which the listener
 * gets null. Each test waits on a latch because the listener runs after download() has returned.
 */
package com.quarivik.supercleaner.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadsTheUrlIntoTheTargetFileThenTellsTheListener() throws Exception {
        // The bytes wrap every 256 values, so the content is not uniform, and a shifted or
        // truncated copy would fail the array comparison.
        byte[] content = new byte[3000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        File source = folder.newFile("source.bin");
        Files.write(source.toPath(), content);
        // The downloads folder does not exist yet, so the test only passes if the download creates
        // the target's parent directory.
        File target = new File(folder.getRoot(), "downloads/target.bin");
        FileDownloader downloader = new FileDownloader(source.toURI().toString(), target);
        CountDownLatch finished = new CountDownLatch(1);

        AtomicReference<File> result = new AtomicReference<>();

        // download() returns true once the download has started; the listener is called later.
        assertTrue(downloader.download(file -> {
            result.set(file);
            finished.countDown();
        }));

        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        assertEquals(target, result.get());
        assertFalse(downloader.downloading.get());
    }

    @Test
    public void chunkedResponseOfUnknownLengthIsDownloaded() throws Exception {
        // Port 0 lets the system pick a free port on loopback, and the real port is read back from
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A response length of 0 makes the server use chunked transfer with no Content-Length,
            // so the downloader cannot know the size in advance.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write("chunked body".getBytes());
            }
        });
        server.start();
        try {
            File target = new File(folder.getRoot(), "chunked.txt");
            FileDownloader downloader = new FileDownloader("http://127.0.0.1:" + server.getAddress().getPort() + "/", target);
            CountDownLatch finished = new CountDownLatch(1);

            assertTrue(downloader.download(file -> finished.countDown()));

            assertTrue(finished.await(5, TimeUnit.SECONDS));
            assertEquals("chunked body", new String(Files.readAllBytes(target.toPath())));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedDownloadHandsTheListenerNoFile() throws Exception {
        File target = new File(folder.getRoot(), "missing.bin");
        FileDownloader downloader = new FileDownloader(new File(folder.getRoot(), "absent.bin").toURI().toString(), target);
        CountDownLatch finished = new CountDownLatch(1);
        // The result starts as non-null, so a null afterwards shows that the listener was actually
        // handed null.
        AtomicReference<File> result = new AtomicReference<>(target);

        assertTrue(downloader.download(file -> {
            result.set(file);
            finished.countDown();
        }));

        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertNull(result.get());
        assertFalse(downloader.downloading.get());
    }
}
