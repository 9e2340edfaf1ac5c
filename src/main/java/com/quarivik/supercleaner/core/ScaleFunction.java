/*
 * Stateless reader that parses one float and multiplies it by scale, so 2.5 with scale 2 returns
 * 5.0.
 */
package com.quarivik.supercleaner.core;

public class ScaleFunction implements ValueReader {
    public final static ScaleFunction INSTANCE = new ScaleFunction();
    @Override
    public Object read(JsonReader2 jsonReader, float scale) throws JsonReadException {
        return JsonValueParser.parseFloat(jsonReader) * scale;
    }
}
