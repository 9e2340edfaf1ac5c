/*
 * Reads one JSON object into a ShapeDefinition, mapping each field to a parameter by its index in
 * NAMES. Indices 0 to 4 fill the character, font size, width, family and style. Index 5 is a
 * nested object whose SHAPE_NAMES entry holds an array of shapes, each parsed by GroupParser with
 * the same ParseContext and cast to GroupNode. Other names are skipped. Fields that are absent
 * keep their defaults: 0, the zero char or null. The reader must be positioned at the start of the
 * object.
 */
package com.quarivik.supercleaner.core;

import java.util.ArrayList;

public class ShapeParser2 {

    public static final JsonReader2.JsonOptions NAMES =
            JsonReader2.JsonOptions.of(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    public static final JsonReader2.JsonOptions SHAPE_NAMES = JsonReader2.JsonOptions.of(StringDecoder.decode(""));

    public static ShapeDefinition parse(JsonReader2 reader, ParseContext context) throws JsonParseException {
        ArrayList<GroupNode> shapes = new ArrayList<>();
        double fontSize = 0;
        char ch = 0;
        String family = null;
        String style = null;
        double width = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    // Only the first character of the string is kept, so an empty string here
                    // would throw.
                    ch = reader.nextString().charAt(0);
                    break;
                case 1:
                    fontSize = reader.nextDouble();
                    break;
                case 2:
                    width = reader.nextDouble();
                    break;
                case 3:
                    family = reader.nextString();
                    break;
                case 4:
                    style = reader.nextString();
                    break;
                case 5:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        // Names inside the nested object other than the SHAPE_NAMES entry are
                        // skipped, like unknown top-level names.
                        if (reader.selectName(SHAPE_NAMES) != 0) {
                            reader.skipValue();
                            reader.skipRemaining();
                        } else {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                shapes.add((GroupNode) GroupParser.parse(reader, context));
                            }
                            reader.endArray();
                        }
                    }
                    reader.endObject();
                    break;
                default:
                    reader.skipValue();
                    reader.skipRemaining();
                    break;
            }

        }
        reader.endObject();
        return new ShapeDefinition(shapes, ch, fontSize, width, family, style);
    }

}
