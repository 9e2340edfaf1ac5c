/*
 * Reads the fields of one JSON object into a Layer. Each field name is mapped to an index in
 * jsonNames, and the value parsed for that index is stored. The loop neither opens nor closes the
 * object, so the caller must place the reader inside it and consume its end afterwards.
 */
package com.quarivik.supercleaner.core;

import android.graphics.PointF;

public class LayerParser {
    /**
     * Order matters: selectName returns a position in this list, and switch cases 0 to 9 follow
     * the same order, so reordering the names means reordering the cases.
     */
    public static final JsonReader2.JsonOptions jsonNames = JsonReader2.JsonOptions.of(
            StringDecoder.decode("AQA="),
            StringDecoder.decode("HBQ="),
            StringDecoder.decode("Hxk="),
            StringDecoder.decode("Hw=="),
            StringDecoder.decode("HQ=="),
            StringDecoder.decode("AB8="),
            StringDecoder.decode("AB4="),
            StringDecoder.decode("Bh8="),
            StringDecoder.decode("Bh4="),
            StringDecoder.decode("Bwk="));

    /**
     * Fields absent from the JSON stay null and hidden stays false. If a name repeats, the later
     * value replaces the earlier one.
     */
    public static Layer parse(JsonReader2 reader, ParseContext composition) throws JsonParseException {
        String name = null;
        Layer.PolystarType type = null;
        AnimatableValue pointF = null;
        AnimatablePointValue<PointF, PointF> size = null;
        AnimatableValue outerRadius = null;
        AnimatableValue innerRadius = null;
        AnimatableValue outerRoundedness = null;
        AnimatableValue innerRoundedness = null;
        AnimatableValue rotation = null;

        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(jsonNames)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // The integer is compared with each PolystarType's value; no match leaves type
                    // null rather than failing.
                    int polystarTypeInt = reader.nextInt();
                    type = null;
                    for (Layer.PolystarType polystarType : Layer.PolystarType.values()) {
                        if (polystarType.value == polystarTypeInt) {
                            type = polystarType;
                            break;
                        }
                    }
                    break;
                case 2:
                    pointF = Preconditions.parseAnimatable(reader, composition, false);
                    break;
                case 3:
                    size = SplitPathParser.parseSplitPosition(reader, composition);
                    break;
                case 4:
                    outerRadius = Preconditions.parseAnimatable(reader, composition,
                            false);
                    break;
                case 5:
                    // Indices 5 and 7 are read with parseValue, while 2, 4, 6 and 8 use
                    // parseAnimatable with false.
                    innerRadius = Preconditions.parseValue(reader,
                            composition);
                    break;
                case 6:
                    innerRoundedness = Preconditions.parseAnimatable(reader, composition,
                            false);
                    break;
                case 7:
                    outerRoundedness = Preconditions.parseValue(reader,
                            composition);
                    break;
                case 8:
                    rotation = Preconditions.parseAnimatable(reader, composition,
                            false);
                    break;
                case 9:
                    hidden = reader.nextBoolean();
                    break;
                // Any other index, including a name not in jsonNames, skips both the name and its
                // value, so the loop resumes at the next field.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new Layer(name, type, pointF, size, outerRadius,
                outerRoundedness, innerRadius, rotation, innerRoundedness, hidden);
    }
}
