/*
 * Immutable request settings that also act as a factory: createTask pairs them with a drawable and
 * a collector in a new RequestTask.
 */
package com.quarivik.supercleaner.core;

public class RequestConfig implements ContentModel {
    public final String name;
    public final int count;
    public final RequestOptions options;
    public final boolean enabled;

    public RequestConfig(String name, int count, RequestOptions options, boolean enabled) {
        this.name = name;
        this.count = count;
        this.options = options;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        CommonUtils.appendTwoStrings(builder, name, "");
        // The text ends with the count and a closing brace, after the name part.
        return builder.append(count).append('}').toString();
    }

    @Override
    public Content createTask(SceneDrawable sprite, AnimationCollector loader) {
        return new RequestTask(sprite, loader, this);
    }
}
