/*
 * Builds a shape fill from the name/value pairs of one JSON object. It reads the color name, path,
 * opacity, hidden flag, fill rule and enabled flag, and defaults the missing opacity and fill
 * rule.
 */
package com.quarivik.supercleaner.core;

import android.graphics.Path;

import java.util.Collections;

public class ShapeFillParser {

  /**
   * selectName returns the index of a name in this list, so the order here must match cases 0
   * through 5 in parse.
   */
  public static final JsonReader2.JsonOptions NAMES = JsonReader2.JsonOptions
          .of(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
                  ,
                  StringDecoder.decode("")
                  , StringDecoder.decode(""), StringDecoder.decode(
                          ""));

  public static ShapeFill parse(JsonReader2 reader, ParseContext context)
          throws JsonParseException {
    IntegerKeyframeAnimation opacity = null;
    ShapeData shapePath = null;

    boolean fillEnabled = false;
    int fillType = 1;
    String colorName = null;
    boolean hidden = false;

    // Reads pairs until the current object has no more, so the reader must already be positioned
    // inside the fill object.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          colorName = reader.nextString();
          break;
        case 1:
          shapePath = Preconditions.parseShapeData(reader, context);
          break;
        case 2:
          opacity = Preconditions.parseKeyframes(reader, context);
          break;
        case 3:
          hidden = reader.nextBoolean();
          break;
        case 4:
          fillType = reader.nextInt();
          break;
        case 5:
          fillEnabled = reader.nextBoolean();
          break;
        // Names outside the list are passed over so that unknown keys do not stop the parse.
        default:
          reader.skipValue();
          reader.skipName();
      }
    }
    // Opacity is an animation, so the default is one keyframe of 100 that stays constant.
    if (opacity == null) {
      // Without an opacity value the fill is fully opaque.
      opacity = new IntegerKeyframeAnimation(Collections.singletonList(new Keyframe<>(100)));
    }

    Path.FillType type;
    // A fill type of 1, which is also the default when the key is absent, selects WINDING; any
    // other number, such as 2 or 0, selects EVEN_ODD.
    if (fillType == 1) {
      type = Path.FillType.WINDING;
    } else {
      type = Path.FillType.EVEN_ODD;
    }

    return new ShapeFill(colorName, hidden, type, shapePath, opacity, fillEnabled);
  }
}
