/*
 * Decodes a bitmap in two passes over the image source. readBounds reads only the dimensions and,
 * for JPEG files with autoRotate set, the EXIF orientation; buildOptions turns those dimensions
 * and the scale type into an inSampleSize. decode then reads the full image and applies any
 * further scale, mirror and rotation through one Matrix. It returns null when the stream cannot be
 * opened or BitmapFactory yields no bitmap, and it logs sampling, scaling, flipping and rotation
 * only when logEnabled is true.
 */
package com.quarivik.supercleaner.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class ImageDecoder implements BitmapDecoder {

    public static final String TAG_SAMPLE = StringDecoder.decode("");
    public static final String TAG_SCALE = StringDecoder.decode("");
    public static final String TAG_ROTATE = StringDecoder.decode("");
    public static final String TAG_FLIP = StringDecoder.decode("");
    public static final String TAG_NULL_STREAM = StringDecoder.decode("");
    public static final String TAG_NULL_BITMAP = StringDecoder.decode("");
    /**
     * Controls only the sampling, scaling, flip and rotate logs; null-stream and null-bitmap
     * events are logged regardless.
     */
    public final boolean logEnabled;

    public ImageDecoder(boolean logEnabled) {this.logEnabled = logEnabled;}

    public Bitmap decode(DecodeOptions options) {
        // The opener may return null, which ends the decode before any BitmapFactory call.
        InputStream stream = options.opener.open(options.path, options.extra);
        if (stream == null) {
            DecodeLogger.logNull(TAG_NULL_STREAM, options.requestId);
            return null;
        }
        DecodeResult result;
        Bitmap bitmap;
        try {
            // readBounds reads from the stream with inJustDecodeBounds, so the stream is already
            // advanced past the data it read.
            result = readBounds(stream, options);
            // Rewind the stream for the real decode, or reopen it if it can't be reset.
            boolean reset = false;
            if (stream.markSupported()) {
                try {
                    stream.reset();
                    reset = true;
                } catch (IOException ignored) {
                }
            }
            if (!reset) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
                // The reopened stream replaces the local variable, so the finally block closes
                // this one rather than the stream already closed above.
                stream = options.opener.open(options.path, options.extra);
            }
            bitmap = BitmapFactory.decodeStream(
                    stream,
                    null,
                    buildOptions(result.size, options)
            );
        } finally {
            // Runs even when decoding throws, so an opened stream is closed on every path.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
        if (bitmap == null) {
            DecodeLogger.logNull(TAG_NULL_BITMAP, options.requestId);
            return null;
        }
        Orientation orientation = result.orientation;
        int rotation = orientation.rotation;
        boolean flipped = orientation.flipped;
        Matrix matrix = new Matrix();
        ScaleType scaleType = options.scaleType;
        // Only FIT and CROP add a Matrix scale on top of the sampled decode; the factor is
        // computed from the decoded size, with true passed to computeScale only for CROP.
        if (scaleType == ScaleType.FIT || scaleType == ScaleType.CROP) {
            KeyParts actual = new KeyParts(bitmap.getWidth(), bitmap.getHeight(), rotation);
            float scaleFactor = SampleCalculator.computeScale(
                    actual,
                    options.targetSize,
                    options.limit,
                    scaleType == ScaleType.CROP
            );
            // A factor of exactly 1 leaves the matrix unscaled; a factor of 0.5 on a 2000x1000
            // bitmap sets a half scale and logs 1000x500 as the result.
            if (Float.compare(scaleFactor, 1) != 0) {
                matrix.setScale(scaleFactor, scaleFactor);
                if (logEnabled) {
                    DecodeLogger.logScaling(
                            TAG_SCALE,
                            actual,
                            new KeyParts(
                                    (int) (actual.width * scaleFactor),
                                    (int) (actual.height * scaleFactor)
                            ),
                            scaleFactor,
                            options.requestId
                    );
                }
            }
        }
        // postScale and postRotate apply after the scale set above, so the bitmap is scaled, then
        // mirrored across the vertical axis, then rotated.
        if (flipped) {
            matrix.postScale(-1, 1);
            if (logEnabled) {
                DecodeLogger.logFlip(TAG_FLIP, options.requestId);
            }
        }
        if (rotation != 0) {
            matrix.postRotate(rotation);
            if (logEnabled) {
                DecodeLogger.logRotate(TAG_ROTATE, rotation, options.requestId);
            }
        }
        // createBitmap with the combined matrix and filtering enabled builds the final image; with
        // an unchanged matrix it can return the same instance.
        Bitmap modified = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix,
                true
        );
        // The intermediate bitmap is recycled only when a new one was produced, so the bitmap that
        // is returned is never recycled here.
        if (modified != bitmap) {
            bitmap.recycle();
            bitmap = modified;
        }
        return bitmap;
    }

    /**
     * Orientation stays at no rotation and no flip unless autoRotate is set, the reported MIME
     * type matches the decoded comparison string, and the path is recognized as JPEG.
     */
    public DecodeResult readBounds(InputStream stream, DecodeOptions options) {
        BitmapFactory.Options settings = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the call allocates no pixels and fills only outWidth,
        // outHeight and outMimeType.
        settings.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, settings);
        Orientation orientation = new Orientation();
        String imagePath = options.path;
        if (options.autoRotate
                && StringDecoder.decode("").equalsIgnoreCase(settings.outMimeType)
                && ImageFormats.ImageFormat.fromPath(imagePath) == ImageFormats.ImageFormat.JPEG) {
            int orientationTag;
            try {
                ExifInterface exif = new ExifInterface(ImageFormats.ImageFormat.JPEG.toPath(
                        imagePath
                ));
                orientationTag = exif.getAttributeInt(
                        StringDecoder.decode(""),
                        ExifInterface.ORIENTATION_NORMAL
                );
            } catch (IOException e) {
                // A failed EXIF read is logged and treated as normal orientation, so decoding
                // still goes ahead.
                orientationTag = ExifInterface.ORIENTATION_NORMAL;
                DecodeLogger.logIoError(StringDecoder.decode(""), imagePath);
            }
            // Each EXIF tag maps to a clockwise rotation plus an optional horizontal mirror;
            // TRANSPOSE becomes a mirror then a 270-degree turn, and FLIP_VERTICAL a mirror then a
            // 180-degree turn. NORMAL and unlisted values keep the default.
            switch (orientationTag) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
                    orientation = new Orientation(0, true);
                    break;
                }
                case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
                    orientation = new Orientation(180, true);
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    orientation = new Orientation(180, false);
                    break;
                }
                case ExifInterface.ORIENTATION_TRANSPOSE: {
                    orientation = new Orientation(270, true);
                    break;
                }
                case ExifInterface.ORIENTATION_TRANSVERSE: {
                    orientation = new Orientation(90, true);
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    orientation = new Orientation(90, false);
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    orientation = new Orientation(270, false);
                    break;
                }
            }
        }
        return new DecodeResult(
                new KeyParts(settings.outWidth, settings.outHeight, orientation.rotation),
                orientation);
    }

    /**
     * Sample size is 1 for NONE and is chosen from the source size alone for AUTO. For other scale
     * types it comes from the target size and limit, with the last argument true only for EXACT.
     * The returned object is the caller's options.bitmapOptions, changed in place.
     */
    public BitmapFactory.Options buildOptions(KeyParts origin, DecodeOptions options) {
        ScaleType scaleType = options.scaleType;
        int sampleSize;
        if (scaleType == ScaleType.NONE) {
            sampleSize = 1;
        } else if (scaleType == ScaleType.AUTO) {
            sampleSize = SampleCalculator.sampleSizeFor(origin);
        } else {
            KeyParts targetSize = options.targetSize;
            boolean allowUp = scaleType == ScaleType.EXACT;
            sampleSize = SampleCalculator.computeSampleSize(
                    origin,
                    targetSize,
                    options.limit,
                    allowUp
            );
        }
        // A sample size of 4 on a 4000x3000 source logs an expected 1000x750.
        if (sampleSize > 1 && logEnabled) {
            DecodeLogger.logSampling(
                    TAG_SAMPLE,
                    origin,
                    new KeyParts(origin.width / sampleSize, origin.height / sampleSize),
                    sampleSize,
                    options.requestId
            );
        }
        BitmapFactory.Options settings = options.bitmapOptions;
        settings.inSampleSize = sampleSize;
        return settings;
    }

    /**
     * Pairs the size from the bounds pass with the orientation read from EXIF.
     */
    public static class DecodeResult {

        public final KeyParts size;
        public final Orientation orientation;

        public DecodeResult(KeyParts size, Orientation changes) {
            this.size = size;
            this.orientation = changes;
        }
    }

    /**
     * Clockwise degrees to rotate and whether to mirror horizontally; the no-argument form means
     * no change.
     */
    public static class Orientation {

        public final int rotation;
        public final boolean flipped;

        public Orientation() {
            rotation = 0;
            flipped = false;
        }

        public Orientation(int rotation, boolean flipped) {
            this.rotation = rotation;
            this.flipped = flipped;
        }
    }
}
