/*
 * Stateless ValueReader whose shared INSTANCE reads a point from the JSON reader through
 * JsonValueParser.parsePoint, applying the given scale.
 */
package com.quarivik.supercleaner.core;

public class DefaultEvaluator implements ValueReader {

    public static final DefaultEvaluator INSTANCE = new DefaultEvaluator();

    @Override
    public Object read(JsonReader2 reader, float scale) throws JsonParseException {
        return JsonValueParser.parsePoint(reader, scale);
    }
}
