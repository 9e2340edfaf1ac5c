/*
 * Reads one JSON object into a ShapeData by matching each field name against an eleven-entry
 * option table, storing each recognised value in a local and building the result once the object
 * ends. Unknown names are skipped together with their values. Fields left out keep their defaults:
 * zero for numbers and colors, null for the strings, DEFAULT justification and true for the
 * boolean flag. INSTANCE is the shared reader.
 */
package com.quarivik.supercleaner.core;

public class StyleReader implements ValueReader {
    public static final StyleReader INSTANCE;
    public static final JsonReader2.JsonOptions FIELD_NAMES;

    @Override
    public Object read(JsonReader2 list, float cb) throws JsonReadException {
        ShapeData.JustificationType shadowcollection = ShapeData.JustificationType.DEFAULT;
        list.beginObject();
        boolean str = true;
        float backgroundColor2 = 0.0F;
        float backgroundint = 0.0F;
        int fillArray3 = 0;
        String color = null;
        String boolean2 = null;
        float font = 0.0F;
        int i = 0;
        int float_tmp = 0;
        float backgroundColor = 0.0F;
        while (list.hasNext()) {
            // selectName yields the position of the matched name in FIELD_NAMES, so each case
            // number must stay in step with the order of the names in the static block.
            switch (list.selectName(FIELD_NAMES)) {
                case 0:
                    boolean2 = list.nextString();
                    break;
                case 1:
                    color = list.nextString();
                    break;
                case 2:
                    backgroundColor = (float) list.nextDouble();
                    break;
                case 3:
                    shadowcollection = ShapeData.JustificationType.DEFAULT;
                    ShapeData.JustificationType[] justifications = ShapeData.JustificationType.values();
                    // The number is an ordinal into the enum's values(); e.g. 1 selects the second
                    // constant.
                    int index = list.nextInt();
                    // out-of-range indices fall back to the default
                    shadowcollection = index <= 2 && index >= 0 ? justifications[index] : ShapeData.JustificationType.DEFAULT;
                    break;
                case 4:
                    i = list.nextInt();
                    break;
                case 5:
                    backgroundColor2 = (float) list.nextDouble();
                    break;
                case 6:
                    backgroundint = (float) list.nextDouble();
                    break;
                case 7:
                    // Both color fields are parsed into ints by JsonValueParser.parseColor rather
                    // than being read as plain numbers.
                    fillArray3 = JsonValueParser.parseColor(list);
                    break;
                case 8:
                    float_tmp = JsonValueParser.parseColor(list);
                    break;
                case 9:
                    font = (float) list.nextDouble();
                    break;
                case 10:
                    str = list.nextBoolean();
                    break;
                default:
                    // Both the name and its value are skipped, so the reader stays positioned on
                    // the next field.
                    list.skipName();
                    list.skipValue();
            }
        }
        // endObject consumes the closing brace before the result is built.
        list.endObject();
        return new ShapeData(boolean2, color, backgroundColor, shadowcollection, i, backgroundColor2, backgroundint, fillArray3, float_tmp, font, str);
    }

    static {
        INSTANCE = new StyleReader();
        // The names are listed in case order 0 through 10; their position in this list, not their
        // text, drives the switch in read.
        FIELD_NAMES = JsonReader2.JsonOptions.of(StringDecoder.decode("Gw=="), StringDecoder.decode("CQ=="), StringDecoder.decode("HA=="), StringDecoder.decode("BQ=="), StringDecoder.decode("Gx8="), StringDecoder.decode("AwU="), StringDecoder.decode("Ax4="), StringDecoder.decode("CQ4="), StringDecoder.decode("HA4="), StringDecoder.decode("HBo="), StringDecoder.decode("AAs="));
    }
}
