/*
 * Reads the fields of one JSON object into a ShapeTransform. Each name is matched by its index in
 * jsonNames, and position, opacity and rotation are handed to helper parsers. The loop neither
 * opens nor closes the object, so the caller does that around the call.
 */
package com.quarivik.supercleaner.core;

import android.graphics.PointF;

public class ShapeParser {
    /**
     * The order of these names sets the case indices in parseShape, so reordering them means
     * renumbering the switch.
     */
    public static JsonReader2.JsonOptions jsonNames =
            JsonReader2.JsonOptions.of(UrlParser.decode("AQA="),
                    UrlParser.decode("Hw=="),
                    UrlParser.decode("HA=="),
                    UrlParser.decode("HQ=="),
                    UrlParser.decode("Bwk="));

    public static ShapeTransform parseShape(JsonReader2 json, ParseContext context) throws JsonParseException {
        String name = null;
        AnimatableValue<PointF, PointF> position = null;
        AnimatableIntValue opacity = null;
        AnimatableFloatValue rotation = null;
        boolean hidden = false;

        // Fields missing from the JSON stay null, and hidden stays false.
        while (json.hasNext()) {
            switch (json.selectName(jsonNames)) {
                case 0:
                    name = json.nextString();
                    break;
                case 1:
                    position = SplitPathParser.parseSplitPosition(json, context);
                    break;
                case 2:
                    opacity = Preconditions.parseIntValue(json, context);
                    break;
                case 3:
                    rotation = Preconditions.parseFloatValue(json, context);
                    break;
                case 4:
                    hidden = json.nextBoolean();
                    break;
                // Any other index skips the value so the reader moves on to the next name.
                default:
                    json.skipValue();
            }
        }

        return new ShapeTransform(name, position, opacity, rotation, hidden);
    }
}
