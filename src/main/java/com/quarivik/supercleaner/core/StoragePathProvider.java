/*
 * Supplies a root path under external storage and a base path that always ends with the same
 * suffix. openFile ignores both paths and opens every name as an asset handle.
 */
package com.quarivik.supercleaner.core;

import android.content.res.AssetManager;
import android.os.Environment;

public class StoragePathProvider implements PathProvider {

    /**
     * Computed once per instance, when the object is constructed.
     */
    public final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ StringDecoder.decode("QA==");
    public final AssetManager assets;
    public final String basePath ;
    public FileCache cache = null;

    public StoragePathProvider(AssetManager assets, String basePath) {
        this.assets = assets;
        // A basePath that already ends with the suffix is kept as is; otherwise the suffix is
        // appended once.
        this.basePath = basePath.endsWith(StringDecoder.decode("QA==")) ? basePath : (CommonUtils.appendAndBuild("QA==",CommonUtils.startBuilder(basePath)));
    }

    @Override
    public String getRootPath() {
        return rootPath;
    }

    @Override
    public String getBasePath() {
        return basePath;
    }

    @Override
    public FileRef openFile(String fileName) {
        return new AssetFileHandle(assets, fileName, PathProvider.Type.ASSET);
    }
}
