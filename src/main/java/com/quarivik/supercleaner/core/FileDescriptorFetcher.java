/*
 * Fetcher that opens an asset through AssetManager.openFd and hands back its ParcelFileDescriptor,
 * which closeResource later closes. The base class supplies the asset manager and path.
 */
package com.quarivik.supercleaner.core;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Opens a {@link android.os.ParcelFileDescriptor} for a given asset path. */
public class FileDescriptorFetcher extends BaseFetcher {
    public FileDescriptorFetcher(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

    @Override
    public Object openResource(AssetManager assetManager, String path)
        throws IOException {
        // openFd works only for assets stored uncompressed in the package; for other assets it
        // throws an IOException.
        return assetManager.openFd(path).getParcelFileDescriptor();
    }

    /**
     * data must be the object openResource returned; anything else fails the cast with
     * ClassCastException.
     */
    @Override
    public void closeResource(Object data) throws IOException {
        ((ParcelFileDescriptor) data).close();
    }

    @NonNull @Override public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
