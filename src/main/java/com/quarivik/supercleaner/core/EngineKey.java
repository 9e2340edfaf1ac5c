/*
 * Immutable lookup key built from a model, a signature, a target width and height, two class
 * objects, a class-keyed map and a DecodeOptions value. The constructor rejects null for every
 * reference argument through Preconditions, so equals and hashCode can dereference all fields
 * without checks. The hash is computed on first request and then cached. updateDiskCacheKey is
 * refused, so these keys cannot feed a disk-cache digest.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Map;

/**
 * A key that uniquely identifies a resource.
 */
public class EngineKey implements CacheKey {
    public final Object model;
    public final int width;
    public final int height;
    public final Class<?> resourceClass;
    public final Class<?> transcodeClass;
    public final CacheKey signature;
    public final Map<Class<?>, ResourceTransformation<?>> options;
    public final DecodeOptions transformation;

    /**
     * Lazily cached hash, where 0 means not yet computed; a key whose real hash is 0 is simply
     * recomputed on every call and gives the same value each time.
     */
    public int hash;

    public EngineKey(Object model, CacheKey signature, int width, int height,
        Map<Class<?>, ResourceTransformation<?>> options, Class<?> resourceClass,
        Class<?> transcodeClass, DecodeOptions transformation) {
        Preconditions.requireNonNull(model);
        this.model = model;
        Preconditions.requireNonNullCause(signature, StringDecoder.decode(""));
        this.signature = signature;
        this.width = width;
        this.height = height;
        Preconditions.requireNonNull(options);
        this.options = options;
        Preconditions.requireNonNullCause(resourceClass, StringDecoder.decode(""));
        this.resourceClass = resourceClass;
        Preconditions.requireNonNullCause(transcodeClass, StringDecoder.decode(""));
        this.transcodeClass = transcodeClass;
        Preconditions.requireNonNull(transformation);
        this.transformation = transformation;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof EngineKey) {
            EngineKey other = (EngineKey) o;
            // Compares every field that hashCode mixes, so equal keys always produce equal hashes;
            // the map is compared entry by entry through Map.equals.
            return model.equals(other.model) && signature.equals(other.signature)
                && height == other.height && width == other.width
                && options.equals(other.options) && resourceClass.equals(other.resourceClass)
                && transcodeClass.equals(other.transcodeClass)
                && transformation.equals(other.transformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (hash == 0) {
            hash = model.hashCode();
            // Each step multiplies by 31 and adds the next field, so order matters: 100 by 200 and
            // 200 by 100 give different hashes.
            hash = 31 * hash + signature.hashCode();
            hash = 31 * hash + width;
            hash = 31 * hash + height;
            hash = 31 * hash + options.hashCode();
            hash = 31 * hash + resourceClass.hashCode();
            hash = 31 * hash + transcodeClass.hashCode();
            hash = 31 * hash + transformation.hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(model);
        sb.append(StringDecoder.decode(""));
        CommonUtils.appendIntThenText(sb, width, "");
        CommonUtils.appendIntThenText(sb, height, "");
        sb.append(resourceClass);
        sb.append(StringDecoder.decode(""));
        sb.append(transcodeClass);
        sb.append(StringDecoder.decode(""));
        sb.append(signature);
        sb.append(StringDecoder.decode(""));
        // Prints the cached hash field, which reads 0 until hashCode has been called at least
        // once.
        CommonUtils.appendIntThenText(sb, hash, "");
        sb.append(options);
        sb.append(StringDecoder.decode(""));
        sb.append(transformation);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Always throws UnsupportedOperationException, so this key must not be passed where a
        // disk-cache digest is built.
        throw new UnsupportedOperationException();
    }
}
