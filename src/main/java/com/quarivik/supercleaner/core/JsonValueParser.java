/*
 * Static helpers that read points, point lists, floats and RGB colors from a streaming JSON
 * reader. They accept arrays, objects with two named fields, or bare numbers, and skip extra
 * elements. Point coordinates are multiplied by the given scale.
 */
package com.quarivik.supercleaner.core;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

/**
 * A parser that parses values such as r, g, b colors, points, float values.
 */
public class JsonValueParser {
	/**
	 * Option table for selectName: parsePoint reads index 0 as x and index 1 as y.
	 */
	public static final JsonReader2.JsonOptions NAMES =
			JsonReader2.JsonOptions.of(StringDecoder.decode(""), StringDecoder.decode(""));

	public static PointF parsePoint(JsonReader2 reader, float scale) throws JsonParseException {
		switch (reader.peek()) {
			case BEGIN_ARRAY:
				reader.beginArray();
				float x = (float) reader.nextDouble();
				float y = (float) reader.nextDouble();
				// Elements beyond the first two are skipped so the array can be closed.
				while (reader.peek() != JsonReader2.Token.END_ARRAY) {
					reader.skipValue();
				}
				reader.endArray();
				return new PointF(x * scale, y * scale);
			case BEGIN_OBJECT:
				reader.beginObject();
				// A missing key leaves its coordinate at 0; unknown keys are skipped together with
				// their values.
				float xPos = 0;
				float yPos = 0;
				while (reader.hasNext()) {
					switch (reader.selectName(NAMES)) {
						case 0:
							xPos = parseFloat(reader);
							break;
						case 1:
							yPos = parseFloat(reader);
							break;
						default:
							reader.skipName();
							reader.skipValue();
					}
				}
				reader.endObject();
				return new PointF(xPos * scale, yPos * scale);
			case NUMBER:
				// The bare-number case reads two numbers inside an array the caller has already
				// opened, as parsePoints does, and skips the rest without closing it. For example,
				// [[1,2],[3,4]] with scale 2 gives (2,4) and (6,8).
				float x1 = (float) reader.nextDouble();
				float y1 = (float) reader.nextDouble();
				while (reader.hasNext()) {
					reader.skipValue();
				}
				return new PointF(x1 * scale, y1 * scale);
			default:
				throw new IllegalArgumentException(StringDecoder.decode("") +
						reader.peek());
		}
	}

	public static float parseFloat(JsonReader2 reader) throws JsonParseException {
		JsonReader2.Token token = reader.peek();
		switch (token) {
			case NUMBER:
				return (float) reader.nextDouble();
			case BEGIN_ARRAY:
				reader.beginArray();
				// Only the first array element is used; for example, [0.5, 9] yields 0.5.
				float val = (float) reader.nextDouble();
				while (reader.hasNext()) {
					reader.skipValue();
				}
				reader.endArray();
				return val;
			default:
				throw new IllegalArgumentException(StringDecoder.decode("") + token);
		}
	}

	public static List<PointF> parsePoints(JsonReader2 reader, float scale) throws JsonParseException {
		List<PointF> points = new ArrayList<>();
		reader.beginArray();
		// Reading stops at the first element that is not an array.
		while (reader.peek() == JsonReader2.Token.BEGIN_ARRAY) {
			reader.beginArray();
			points.add(parsePoint(reader, scale));
			reader.endArray();
		}
		reader.endArray();
		return points;
	}

	@ColorInt
	public static int parseColor(JsonReader2 reader)
			throws JsonParseException {
		reader.beginArray();
		// Components are fractions from 0 to 1, scaled to 0 to 255 and truncated. For example, [1,
		// 0.5, 0] gives 255, 127, 0. Any fourth element is skipped, so alpha is always 255.
		int r = (int) (reader.nextDouble() * 255);
		int g = (int) (reader.nextDouble() * 255);
		int b = (int) (reader.nextDouble() * 255);
		while (reader.hasNext()) {
			reader.skipValue();
		}
		reader.endArray();
		return Color.argb(255, r, g, b);
	}
}
