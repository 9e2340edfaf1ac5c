/*
 * Reads one JSON object's fields into a RequestConfig by matching each name against the four-name
 * table and decoding the value by its position in that table. The method never opens or closes the
 * object itself, so the reader must already be inside it.
 */
package com.quarivik.supercleaner.core;

public class EntryParser {

    public static JsonReader2.JsonOptions fieldNames = JsonReader2.JsonOptions.of(StringDecoder.decode("AQA="), StringDecoder.decode("BgMS"), StringDecoder.decode("BB4="), StringDecoder.decode("Bwk="));

    public static RequestConfig parse(JsonReader2 reader, ParseContext parseContext) throws JsonParseException {
        String name = null;
        int nativeId = 0;
        RequestOptions options = null;
        boolean isInstant = false;

        while (reader.hasNext()) {
            // The index into fieldNames picks the case. Any other result skips the value, so the
            // reader stays aligned on the next name.
            int cursor = reader.selectName(fieldNames);
            switch (cursor) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    nativeId = reader.nextInt();
                    break;
                case 2:
                    options = new RequestOptions(ObjectParser.parse(reader, parseContext, CanvasUtils.getDefaults(), OptionsValueParser.INSTANCE, false));
                    break;
                case 3:
                    isInstant = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        // Absent fields keep null, 0, null and false, and a repeated name overwrites the earlier
        // value.
        return new RequestConfig(name, nativeId, options, isInstant);
    }

}
