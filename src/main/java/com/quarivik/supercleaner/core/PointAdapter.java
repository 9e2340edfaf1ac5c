/*
 * Reads a PointF from JSON, scaled by the given factor, through a shared instance that holds no
 * state.
 */
package com.quarivik.supercleaner.core;

import android.graphics.PointF;

public class PointAdapter implements ValueReader {
    public static final PointAdapter instance = new PointAdapter();

    @Override
    public Object read(JsonReader2 reader, float scale) throws JsonReadException {
        PointF point;
        JsonReader2.JsonToken2 token = reader.peek();
        if (token == JsonReader2.JsonToken2.BEGIN_ARRAY || token == JsonReader2.JsonToken2.BEGIN_OBJECT) {
            point = JsonValueParser.parsePoint(reader, scale);
        } else {
            if (token == JsonReader2.JsonToken2.NUMBER) {
                // A bare number means the point is written as consecutive numbers. The first two
                // become x and y times scale, so 3, 4 with scale 2 give (6, 8). Any values after
                // them in the container are skipped.
                point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
                while (reader.hasNext()) {
                    reader.skipValue();
                }
            } else {
                throw new IllegalArgumentException(StringDecoder.decode("") + token);
            }
        }

        return point;
    }
}
