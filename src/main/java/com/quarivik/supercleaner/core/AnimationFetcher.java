/*
 * Turns a downloaded animation stream into a LottieResult, parsing it as ZIP or JSON depending on
 * the content type or the URL. With a cache key, the stream is first written to the CacheFileStore
 * and parsed back from that file, and a parse that yields a value then renames the cached file.
 * Without a cache key, the stream is parsed directly and nothing is stored. Any failure leaves
 * through sneakyThrow unchanged.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class AnimationFetcher {

    @NonNull
    public final CacheFileStore cache;

    @NonNull
    public final HttpConnector fetcher;

    public AnimationFetcher(@NonNull CacheFileStore cache, @NonNull HttpConnector fetcher) {
        this.cache = cache;
        this.fetcher = fetcher;
    }

    @NonNull
    public final LottieResult<LottieComposition> fetchComposition(@NonNull String url, @NonNull InputStream inputStream,
            @Nullable String contentType, @Nullable String cacheKey) {
        try {
            LottieResult<LottieComposition> result;
            FileType fileType;
            // A null content type is replaced by a decoded default, so the contains check below
            // never sees null.
            final String FileName = contentType == null ? StringDecoder.decode("") : contentType;
            // ZIP is chosen when the content type matches, or when the URL's part before the first
            // separator match ends with the decoded suffix. Everything else is parsed as JSON.
            if (FileName.contains(StringDecoder.decode("")) || url.split(StringDecoder.decode(""))[0].endsWith(StringDecoder.decode(""))) {
                Logger.debug(StringDecoder.decode(""));
                fileType = FileType.ZIP;
                if (cacheKey == null) {
                    result = CompositionFactory.fromZipStream(new ZipInputStream(inputStream), null);
                } else {
                    // Saving consumes the stream, so parsing must read back from the returned file
                    // and not from inputStream.
                    File file = cache.saveToCache(url, inputStream, fileType);
                    result = CompositionFactory.fromZipStream(new ZipInputStream(new FileInputStream(file)), url);
                }
            } else {
                Logger.debug(StringDecoder.decode(""));
                fileType = FileType.JSON;
                if (cacheKey == null) {
                    result = CompositionFactory.fromJsonInputStream(inputStream, null);
                } else {
                    File file = cache.saveToCache(url, inputStream, fileType);
                    result = (CompositionFactory.fromJsonInputStream(new FileInputStream(new File(file.getAbsolutePath())), url));
                }
            }

            // The rename runs only after a parse that produced a value, so a failed parse leaves
            // the file under its first name. The source name comes from buildFileName with true,
            // and the target is that path with a decoded fragment removed.
            if (cacheKey != null && result.value != null) {
                CacheFileStore fileCache = this.cache;
                String fileName = CacheFileStore.buildFileName(url, fileType, true);
                File file = new File(fileCache.getCacheDirectory(), fileName);
                String absolutePath = file.getAbsolutePath();
                String replace = absolutePath.replace(StringDecoder.decode(""), "");
                File file2 = new File(replace);
                boolean rename = file.renameTo(file2);
                Logger.debug(StringDecoder.decode("") + file2 + StringDecoder.decode(""));
                // A failed rename is only logged; the parsed result is still returned.
                if (!rename) {
                    Logger.warning(StringDecoder.decode("") + file.getAbsolutePath() + StringDecoder.decode("") + file2.getAbsolutePath() + StringDecoder.decode(""));
                }
            }
            return result;
        } catch (Throwable throwable) {
            // Because the helper's return type is RuntimeException, the call can be written as a
            // throw, and the compiler treats this branch as ending.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is and the
        // method never returns normally.
        throw (T) thrown;
    }
}
