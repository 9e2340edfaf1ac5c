/*
 * Reads a JSON object into a FieldSet. Only a name matching index 0 of HEADER_KEYS is entered; its
 * nested object maps BODY_KEYS indexes 0 and 1 to text fields and 2 and 3 to body fields. Every
 * other name is skipped with its value. If the header object appears more than once, the last one
 * wins. When it never appears, a FieldSet of four nulls is returned instead of null.
 */
package com.quarivik.supercleaner.core;

public class FieldSetParser {
    public static JsonReader2.JsonOptions HEADER_KEYS = JsonReader2.JsonOptions.of(StringDecoder.decode("Dg=="));
    public static JsonReader2.JsonOptions BODY_KEYS = JsonReader2.JsonOptions.of(StringDecoder.decode("CQ4="), StringDecoder.decode("HA4="), StringDecoder.decode("HBo="), StringDecoder.decode("Gw=="));

    public static FieldSet parse(JsonReader2 jsonReader2, Composition composition) throws JsonParseException {
        jsonReader2.beginObject();
        FieldSet fieldSet = null;
        while (jsonReader2.hasNext()) {
            // Any result other than 0 means the name is not the header key, so both the name and
            // its value must be consumed before the loop continues.
            if (jsonReader2.selectName(HEADER_KEYS) != 0) {
                jsonReader2.skipName();
                jsonReader2.skipValue();
                continue;
            }
            jsonReader2.beginObject();
            TextField textField = null;
            TextField textField2 = null;
            BodyField bodyField = null;
            // Keys missing from the nested object leave their field null in the FieldSet built
            // below.
            BodyField bodyField2 = null;
            while (jsonReader2.hasNext()) {
                int selectName = jsonReader2.selectName(BODY_KEYS);
                if (selectName == 0) {
                    textField = Preconditions.parseText(jsonReader2, composition);
                } else if (selectName == 1) {
                    textField2 = Preconditions.parseText(jsonReader2, composition);
                } else if (selectName == 2) {
                    bodyField = Preconditions.parseBody(jsonReader2, composition);
                } else if (selectName == 3) {
                    bodyField2 = Preconditions.parseBody(jsonReader2, composition);
                } else {
                    jsonReader2.skipName();
                    jsonReader2.skipValue();
                }
            }
            jsonReader2.endObject();
            // Replaces any FieldSet from an earlier header object.
            fieldSet = new FieldSet(textField, textField2, bodyField, bodyField2);
        }
        jsonReader2.endObject();
        return fieldSet == null ? new FieldSet(null, null, null, null) : fieldSet;
    }
}
