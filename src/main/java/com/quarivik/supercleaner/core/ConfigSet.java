/*
 * Builds a rotation value and a key-indexed set of ImageConfig entries from a loosely typed map,
 * and renders both as text.
 */
package com.quarivik.supercleaner.core;

import android.util.SparseArray;

import java.util.List;
import java.util.Map;

public class ConfigSet {
    public static final String TAG = StringDecoder.decode("");

    /**
     * 旋转
     */
    public int rotation;
    /**
     * 图片项目
     */
    public SparseArray<ImageConfig> items;


    public ConfigSet(Map<String, ?> config) {
        StringDecoder.decode("");
        this.rotation = CommonUtils2.getIntFromMap(config, -1, StringDecoder.decode(""));
        List tempItems = CommonUtils2.getNestedListOrDefault(config, null, StringDecoder.decode(""));
        // items stays null when the list is absent or empty, so readers must allow for null.
        if (tempItems != null && tempItems.size() > 0) {
            SparseArray<ImageConfig> array = new SparseArray<>();
            // Each element is cast to Map, so an element of another type throws
            // ClassCastException.
            for (Map item : (List<Map>) tempItems) {
                String itemText = StringDecoder.decode("") + item;
                ImageConfig imgConfig = new ImageConfig(item);
                // SparseArray.put replaces an earlier entry under the same key, so the last
                // duplicate wins.
                array.put(imgConfig.key, imgConfig);
                String configText = StringDecoder.decode("") + imgConfig;
            }
            this.items = array;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        CommonUtils.appendIntThenText(builder, rotation, "");
        builder.append(items);
        builder.append(StringDecoder.decode(""));
        return builder.toString();
    }
}
