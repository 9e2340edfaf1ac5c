/*
 * Wraps a file path together with an Android AssetManager so that classpath-kind handles read from
 * the app's bundled assets while other kinds defer to FileHandle. Internal handles resolve under
 * the internal storage path, classpath streams and lengths go through the asset manager, and child
 * and parent build new handles that share the same manager and kind.
 */
package com.quarivik.supercleaner.core;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetFileHandle extends FileHandle {
    public final AssetManager assets;

    public AssetFileHandle(AssetManager assets, File file, FileAccess.Kind type) {
        super(file, type);
        this.assets = assets;
    }

    public AssetFileHandle(AssetManager assets, String fileName, FileAccess.Kind type) {
        // Backslashes become forward slashes so asset lookups, which use '/' separators, still
        // match; e.g. "ui\\icon.png" becomes "ui/icon.png".
        super(fileName.replace('\\', '/'), type);
        this.assets = assets;
    }

    @Override
    public File resolveFile() {
        // Internal handles are rooted at the storage path of Preconditions.internalFiles with this
        // handle's relative path appended; every other kind uses the base resolution.
        return type == FileAccess.Kind.INTERNAL ? new File(Preconditions.internalFiles.getStoragePath(), file.getPath()) : super.resolveFile();
    }

    @Override
    public InputStream openStream() {
        if (type == FileAccess.Kind.CLASSPATH) {
            try {
                return assets.open(file.getPath());
            } catch (IOException e) {
                // The IOException from the asset manager is kept as the cause so the underlying
                // failure stays visible.
                throw new FileOpenException(StringDecoder.decode("") + file + StringDecoder.decode("") + type + StringDecoder.decode(""), e);
            }
        } else {
            return super.openStream();
        }
    }

    @Override
    public long length2() {
        if (type == FileAccess.Kind.CLASSPATH) {
            AssetFileDescriptor fileDescriptor = null;

            long length;
            try {
                // When openFd throws, the base class length is returned instead of an asset
                // descriptor length.
                fileDescriptor = assets.openFd(file.getPath());
                length = fileDescriptor.getLength();
            } catch (IOException e) {
                long fallback = super.length2();
                return fallback;
            } finally {
                // The descriptor is closed on both the measured and fallback paths, and a close
                // failure is ignored so it cannot replace the result.
                try {
                    if (fileDescriptor != null) {
                        fileDescriptor.close();
                    }
                } catch (IOException ignored) {
                }

            }

            return length;
        } else {
            return super.length2();
        }
    }

    @Override
    public FileHandle child(String name) {
        name = name.replace('\\', '/');
        // With an empty current path the child is just the name, so no leading separator appears;
        // e.g. "" plus "a.png" gives "a.png", while "img" plus "a.png" gives "img/a.png".
        return file.getPath().length() == 0 ? new AssetFileHandle(assets, new File(name), type) : new AssetFileHandle(assets, new File(file, name), type);
    }

    @Override
    public FileHandle parent() {
        File parent = file.getParentFile();
        if (parent == null) {
            // At the top of the path, external handles get a parent built from a decoded string
            // and the other kinds get an empty path.
            parent = type == FileAccess.Kind.EXTERNAL ? new File(StringDecoder.decode("")) : new File("");
        }

        return new AssetFileHandle(assets, parent, type);
    }
}
