/*
 * Reads one transform description from a JSON reader into a TransformModel. Keys are matched by
 * their index in SHAPE_NAMES and each value goes to its keyframe parser, while unknown keys are
 * skipped. After reading, components that never change and hold a neutral value are set to null:
 * position or positionAnimatable at (0, 0), anchor, skew or skewAngle at 0, and scale at (1, 1).
 * Components whose keys never appeared also stay null.
 */
package com.quarivik.supercleaner.core;

import android.graphics.PointF;

public class ShapeGroupParser {
    public static final JsonReader2.JsonOptions SHAPE_NAMES =
            JsonReader2.JsonOptions.of(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

    public static final JsonReader2.JsonOptions ITEM_NAMES = JsonReader2.JsonOptions.of(StringDecoder.decode(""));

    /**
     * If a key appears twice, the later result overwrites the earlier one.
     */
    public static TransformModel parse(JsonReader2 reader, ParseContext composition) throws JsonParseException {
        AnimatableFloat startOpacity = null;
        AnimatableFloat endOpacity = null;
        PointAnimatable position = null;
        AnimatableFloat skew = null;
        AnimatableFloat skewAngle = null;
        PathAnimatable positionAnimatable = null;
        ShapeKeyframes scaleAnimatable = null;
        IntegerKeyframeAnimation zOffset = null;
        // The value may start with its own object or be read at the reader's current level, and
        // endObject is called later only if beginObject ran here.
        boolean isObject = reader.peek() == JsonReader2.JsonToken2.BEGIN_OBJECT;
        if (isObject) {
            reader.beginObject();
        }
        AnimatableFloat anchor = null;
        while (reader.hasNext()) {
            switch (reader.selectName(SHAPE_NAMES)) {
                case 0:
                    // A nested object whose only recognized key, index 0 of ITEM_NAMES, gives
                    // position, with any other key skipped.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.selectName(ITEM_NAMES) != 0) {
                            reader.skipValue();
                            reader.skipName();
                            continue;
                        }
                        position = SplitPathParser.parseKeyframes(reader, composition);
                    }
                    reader.endObject();
                    break;
                case 1:
                    positionAnimatable = SplitPathParser.parseSplitPosition(reader, composition);
                    break;
                case 2:
                    scaleAnimatable = new ShapeKeyframes(Preconditions.parseListValues(reader, composition, PointParser.INSTANCE));
                    break;
                case 3:
                    // A warning is recorded on composition, but the value is still used.
                    composition.addWarning(StringDecoder.decode(""));
                    // falls through to parse the value like case 4
                case 4:
                    anchor = Preconditions.parseAnimatable(reader, composition, false);
                    // Makes sure a first keyframe exists, so the static check after the loop can
                    // read keyframes.get(0). An empty list and a null first value both get the
                    // same keyframe built with composition.viewSize.
                    if (anchor.keyframes.isEmpty()) {
                        anchor.keyframes.add(new Keyframe<>(composition, 0f, 0f, null, 0f, (float) composition.viewSize));
                    }
                    else if (anchor.keyframes.get(0).value == null) {
                        anchor.keyframes.set(0, new Keyframe<>(composition, 0f, 0f, null, 0f, (float) composition.viewSize));
                    }
                    break;
                case 5:
                    zOffset = Preconditions.parseIntegerKeyframes(reader, composition);
                    break;
                case 6:
                    startOpacity = Preconditions.parseAnimatable(reader, composition, false);
                    break;
                case 7:
                    endOpacity = Preconditions.parseAnimatable(reader, composition, false);
                    break;
                case 8:
                    skewAngle = Preconditions.parseAnimatable(reader, composition, false);
                    break;
                case 9:
                    skew = Preconditions.parseAnimatable(reader, composition, false);
                    break;
                default:
                    reader.skipValue();
                    reader.skipName();
                    break;
            }
        }
        if (isObject) {
            reader.endObject();
        }
        // A position that animates is kept even when it starts at (0, 0).
        if (position != null && position.isStatic() && position.keyframes.get(0).value.equals(0, 0)) {
            position = null;
        }

        // A ClosedPathAnimation is never dropped here, whatever its keyframes hold.
        if (positionAnimatable != null && !(positionAnimatable instanceof ClosedPathAnimation) && positionAnimatable.isStatic()
                && ((PointF) ((Keyframe) positionAnimatable.getKeyframes().get(0)).value).equals(0.0F, 0.0F)) {
            positionAnimatable = null;
        }
        if (anchor != null && anchor.isStatic() && anchor.keyframes.get(0).value == 0) {
            anchor = null;
        }

        // Scale is dropped only when both axes are exactly 1, so (1, 0.5) keeps it.
        if (scaleAnimatable != null && scaleAnimatable.isStatic()) {
            Scale scale = scaleAnimatable.keyframes.get(0).value;
            if (scale.scaleX == 1f && scale.scaleY == 1f) {
                scaleAnimatable = null;
            }
        }

        if (skew != null && skew.isStatic() && skew.keyframes.get(0).value == 0) {
            skew = null;
        }
        if (skewAngle != null && skewAngle.isStatic() && skewAngle.keyframes.get(0).value == 0) {
            skewAngle = null;
        }

        // zOffset, startOpacity and endOpacity are passed on as parsed, without neutral-value
        // pruning.
        return new TransformModel(position, positionAnimatable, scaleAnimatable,
                anchor, zOffset, startOpacity,
                endOpacity, skewAngle, skew);
    }

}
