/*
 * Opens an HttpURLConnection to a URL with a decoded request method, connects, and wraps the live
 * connection in an HttpResponse. Any failure, such as a malformed URL or an I/O error, is rethrown
 * unchanged without being declared.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnector {

    @NonNull
    public HttpResponse connect(@NonNull String url) {

        HttpURLConnection conn = null;
        try {
            URL mURL = new URL(url);
            conn = (HttpURLConnection) mURL.openConnection();
            conn.setRequestMethod(StringDecoder.decode("KCgi"));
            conn.connect();
            return new HttpResponse(conn);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword here only meets Java's rule
            // that every path must end in a return or a throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates with
        // its own type.
        throw (T) throwable;
    }
}
