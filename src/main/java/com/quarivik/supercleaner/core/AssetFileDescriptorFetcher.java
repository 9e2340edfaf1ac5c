/*
 * Opens an AssetFileDescriptor for a content URI through the ContentResolver and returns it as the
 * loaded resource, then closes it when the caller releases it. The resolver and URI go to the
 * UriFetcher base class. The reported data class is AssetFileDescriptor, which matches what
 * loadResource returns and what close casts back.
 */
package com.quarivik.supercleaner.core;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorFetcher extends UriFetcher {

    @Override
    public Object loadResource(Uri uri, ContentResolver resolver) throws FileNotFoundException {
        AssetFileDescriptor assetFd = resolver.openAssetFileDescriptor(uri, StringDecoder.decode(""));
        if (assetFd == null) {
            // openAssetFileDescriptor can return null instead of throwing, so a null result
            // becomes a FileNotFoundException whose message includes the URI.
            throw new FileNotFoundException(CommonUtils.appendUri("", new StringBuilder(), uri));
        } else {
            return assetFd;
        }
    }

    @Override
    public void close(Object data) throws IOException {
        // The cast expects the object that loadResource returned; any other type throws
        // ClassCastException.
        AssetFileDescriptor object = (AssetFileDescriptor) data;
        object.close();
    }

    @Override
    @NonNull
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }
}
