/*
 * Opens an InputStream for a source string, chosen by its Scheme. Sources can be assets, raw
 * resources, HTTP(S) with up to five redirects, local files and content URIs. Video files and
 * video content URIs give a PNG thumbnail instead of their bytes. Every IOException reaches the
 * caller unchecked through sneakyThrow, and the file case can return null.
 */
package com.quarivik.supercleaner.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UriStreamOpener implements DataFetcher2 {

    public static final String ENCODE_CHARS = StringDecoder.decode("");

    public static final String CONTACT_PREFIX = StringDecoder.decode("");
    public static final String UNSUPPORTED_FORMAT = StringDecoder.decode("");

    public final Context context;
    public final int connectTimeout;
    public final int readTimeout;

    public UriStreamOpener(Context context) {
        // The application context is kept so that the opener does not hold on to an activity.
        this.context = context.getApplicationContext();
        connectTimeout = 5000;
        readTimeout = 20000;
    }

    @Override
    public InputStream openStream(String source, Object extra) {
        // I/O failures are passed on to the caller without being declared
        try {
            switch (Scheme.of(source)) {
                case ASSETS: {
                    String filePath = Scheme.ASSETS.getPath(source);
                    return context.getAssets().open(filePath);
                }

                case RESOURCE: {
                    // The path must be a decimal resource id, otherwise Integer.parseInt throws
                    // NumberFormatException.
                    int resId = Integer.parseInt(Scheme.RESOURCE.getPath(source));
                    return context.getResources().openRawResource(resId);
                }

                case HTTPS:
                case HTTP: {
                    HttpURLConnection connection = openConnection(source);
                    // A status with 3 as its first digit counts as a redirect, and the URL is
                    // taken from a decoded header name. For 301, then 302, then 200, the loop
                    // follows twice and then stops. After five redirects the last connection is
                    // used even if it is still 3xx, so the 200 check below fails.
                    for (int i = 0; i < 5; i++) {
                        if (connection.getResponseCode() / 100 != 3) {
                            break;
                        }
                        String redirectUrl = connection.getHeaderField(StringDecoder.decode(""));
                        connection = openConnection(redirectUrl);
                    }

                    InputStream input;
                    try {
                        input = connection.getInputStream();
                    } catch (IOException e) {
                        // The error body is read to its end and closed before the original
                        // exception is rethrown. The exceptions thrown by the draining and the
                        // closing are ignored, so only the first failure reaches the caller.
                        InputStream errorStream = connection.getErrorStream();
                        byte[] buffer = new byte[32768];
                        try {
                            //noinspection StatementWithEmptyBody
                            while (errorStream != null && errorStream.read(buffer, 0, 32768) != -1) ;
                        } catch (IOException ioe) {
                        } finally {
                            if (errorStream != null)
                                try {
                                    errorStream.close();
                                } catch (Exception xe) {
                                }
                        }
                        throw e;
                    }

                    // Only 200 is accepted. Other codes that still return a body, such as 204 or
                    // 206, close the input and throw an IOException that carries the code.
                    boolean success = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                    if (!success) {
                        if (input != null)
                            try {
                                input.close();
                            } catch (Exception e) {
                            }
                        throw new IOException(StringDecoder.decode("") + connection.getResponseCode());
                    }
                    // getContentLength returns -1 when the server sends no length, and that value
                    // is passed on as the size.
                    return new SizedInputStream(
                            new BufferedInputStream(input, 32768),
                            connection.getContentLength()
                    );
                }

                case FILE: {
                    String filePath = Scheme.FILE.getPath(source);
                    // The extension comes from the whole source string, and the MIME type is
                    // checked against a decoded prefix to decide whether the file is a video.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(source);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    boolean isVideo = mimeType != null && mimeType.startsWith(StringDecoder.decode(""));

                    if (isVideo) {
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                        if (bitmap != null) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality argument of 0 is ignored.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
                            return new ByteArrayInputStream(out.toByteArray());
                        }
                    } else {
                        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(filePath), 32768);
                        return new SizedInputStream(bis, (int) new File(filePath).length());
                    }
                    // Reached only when a video thumbnail could not be made, which leaves
                    // openStream returning null.
                    break;
                }

                case URI: {
                    ContentResolver resolver = context.getContentResolver();
                    Uri uri = Uri.parse(source);
                    String mimeType = context.getContentResolver().getType(uri);
                    boolean isVideo = mimeType != null && mimeType.startsWith(StringDecoder.decode(""));
                    if (isVideo) {
                        // The last path segment must be numeric, otherwise Long.valueOf throws
                        // NumberFormatException. If no thumbnail comes back, the code falls
                        // through to opening the URI itself.
                        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, Long.valueOf(uri.getLastPathSegment()), MediaStore.Images.Thumbnails.MINI_KIND, null);
                        if (bitmap != null) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
                            return new ByteArrayInputStream(out.toByteArray());
                        }
                    } else if (source.startsWith(CONTACT_PREFIX)) {
                        // The true argument asks for the high-resolution photo. This call returns
                        // null when the contact has no photo.
                        return ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri, true);
                    }
                    return resolver.openInputStream(uri);
                }

                default: {
                    // UNSUPPORTED_FORMAT receives the source as its only format argument.
                    throw new UnsupportedOperationException(String.format(UNSUPPORTED_FORMAT, source));
                }
            }
            return null;
        } catch (IOException e) {
            throw UriStreamOpener.<RuntimeException>sneakyThrow(e);
        }
    }

    public HttpURLConnection openConnection(String urlString) throws IOException {
        // Both the first URL and each redirect target pass through this step. Uri.encode leaves
        // the characters in ENCODE_CHARS untouched and encodes the rest.
        urlString = Uri.encode(urlString, ENCODE_CHARS);
        // Each connection gets a 5-second connect timeout and a 20-second read timeout, set in the
        // constructor.
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        return connection;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
