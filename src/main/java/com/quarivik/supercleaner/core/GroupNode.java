/*
 * Content model node holding a label, a list of child models and a hidden flag; build turns it
 * into a ContentGroup for the given drawable and sprite.
 */
package com.quarivik.supercleaner.core;

import java.util.Arrays;
import java.util.List;

public class GroupNode implements ContentModel {
    public final String label;
    public final List<ContentModel> children;
    public final boolean hidden;

    public GroupNode(String name, List<ContentModel> contents, boolean hidden) {
        this.label = name;
        this.children = contents;
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append(StringDecoder.decode(""));
        CommonUtils.appendTwoParts(builder, this.label, "");
        // The children are converted to an array so that Arrays.toString lists each child's own
        // text in order, and a closing brace then ends the text.
        Object[] items = this.children.toArray();
        return builder.append(Arrays.toString(items)).append('}').toString();
    }

    @Override
    public Content build(DrawableScene drawable, Sprite sprite) {
        return new ContentGroup(drawable, sprite, this);
    }
}
