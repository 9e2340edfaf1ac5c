/*
 * Decodes one data item into a resource, applies the job's transformation, arranges disk caching
 * and transcodes the result. decode first runs decodeResource, which tries each decoder in list
 * order and keeps the first non-null result, collecting failures in a list borrowed from listPool.
 * It then reaches the owning DecodeJob through the callback, which must be a
 * DecodeJob.DecodedResourceCallback, and uses the job's helper, options and size. When the disk
 * cache strategy allows, it stores a cache key, an encoder and a locked resource in the job's
 * deferred encode manager before transcoding.
 */
package com.quarivik.supercleaner.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A class for wrapping a series of decoders, a transcoder, and a pool of exception lists.
 * Acts as glue to track the data flow required to fully decode a particular type of resource.
 *
 * @param <DataType>       The type of data that the path can decode from.
 * @param <ResourceType>   The intermediate type of resource(s) decoded from the data.
 * @param <Transcode> The resource type that decoded resources will be transcoded to.
 */
public class DecodePath<DataType, ResourceType, Transcode> {
    public static final String TAG = StringDecoder.decode("");
    public final Class<DataType> dataClass;
    public final List<? extends ResourceDecoder<DataType, ResourceType>> decoders;
    public final ResourceTransformation2<ResourceType, Transcode> transcoder;
    public final Pools.Pool<List<Throwable>> listPool;
    /**
     * Built once in the constructor from the data, resource and transcode class names, and used as
     * the message when every decoder fails.
     */
    public final String failureMessage;

    public interface DecodeCallback<ResourceType> {
    }

    public DecodePath(Class<DataType> dataClass, Class<ResourceType> resourceClass,
            Class<Transcode> transcodeClass,
            List<? extends ResourceDecoder<DataType, ResourceType>> decoders,
            ResourceTransformation2<ResourceType, Transcode> transcoder, Pools.Pool<List<Throwable>> listPool) {
        this.dataClass = dataClass;
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.listPool = listPool;
        this.failureMessage = StringDecoder.decode("")
                + dataClass.getSimpleName()
                + StringDecoder.decode("")
                + resourceClass.getSimpleName()
                + StringDecoder.decode("")
                + transcodeClass.getSimpleName()
                + StringDecoder.decode("");
    }

    public Resource<Transcode> decode(LoadData<DataType> rewinder, int width, int height,
            @NonNull DecodeOptions options, DecodeCallback<ResourceType> callback) {

        // The pooled list goes back to the pool in the finally block even when decoding throws;
        // decodeResource copies it into its exception first, so later reuse of the list cannot
        // change that exception.
        Object acquired = this.listPool.acquire();
        Preconditions.checkNotNull(acquired);

        List exceptions = (List) acquired;

        Resource<ResourceType> decoded;
        try {
            decoded = this.decodeResource(rewinder, width, height, options, exceptions);
        } finally {
            this.listPool.release(exceptions);
        }

        DecodeJob.DecodedResourceCallback decodedCallback = (DecodeJob.DecodedResourceCallback) callback;
        DecodeJob job = decodedCallback.job;
        DataSource dataSource = decodedCallback.dataSource;
        ResourceEncoder encoder = null;
        Class resourceClass = decoded.get().getClass();
        Transformation transformation;
        Resource transformed;
        // Resources read back from the transformed-resource cache are already transformed.
        if (dataSource != DataSource.RESOURCE_DISK_CACHE) {
            transformation = job.decodeHelper.getTransformation(resourceClass);
            transformed = transformation.transform(job.context, decoded, job.width, job.height);
        } else {
            transformed = decoded;
            transformation = null;
        }
        // When the transformation produced a different resource, the untransformed one is
        // recycled; an unchanged result is kept.
        if (!decoded.equals(transformed)) {
            decoded.recycle();
        }

        ResourceEncoder availableEncoder =
                job.decodeHelper.glideContext.registry.resourceEncoderRegistry.get(transformed.getResourceClass());
        boolean sourceKeyFound = false;
        EncodeStrategy encodeStrategy;
        // With no encoder registered for the transformed class, the strategy is NONE and encoder
        // stays null.
        if (availableEncoder != null) {
            encoder = job.decodeHelper.glideContext.registry.resourceEncoderRegistry.get(transformed.getResourceClass());
            if (encoder == null) {
                throw new Registry.NoResultEncoderAvailableException(transformed.getResourceClass());
            }
            encodeStrategy = encoder.getEncodeStrategy(job.options);
        } else {
            encodeStrategy = EncodeStrategy.NONE;
        }

        DecodeHelper helper = job.decodeHelper;
        Key sourceKey = job.currentSourceKey;
        List sourceDataList = helper.getSourceData();
        int count = sourceDataList.size();
        // The loop only asks whether the current source key is one of the helper's source keys;
        // when it is not, the resource counts as coming from an alternate key for the cacheability
        // check.
        for (int i = 0; i < count; i++) {
            if (((ModelLoader.SourceData) sourceDataList.get(i)).sourceKey.equals(sourceKey)) {
                sourceKeyFound = true;
                break;
            }
        }
        boolean fromAlternateKey = !sourceKeyFound;

        // Schedule the resource for writing to the disk cache when the strategy allows it.
        if (job.diskCacheStrategy.isResourceCacheable(fromAlternateKey, dataSource, encodeStrategy)) {
            if (encoder == null) {
                throw new Registry.NoResultEncoderAvailableException(transformed.get().getClass());
            }
            // Ordinal 0 keys the cache entry by source key and signature only; ordinal 1 also keys
            // it by size, transformation, resource class and options; any other strategy is
            // rejected.
            int ordinal = encodeStrategy.ordinal();
            Key cacheKey;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new IllegalArgumentException(StringDecoder.decode("") + encodeStrategy);
                }
                cacheKey = new ResourceCacheKey(job.decodeHelper.glideContext.arrayPool, job.currentSourceKey,
                        job.signature, job.width, job.height, transformation, resourceClass, job.options);
            } else {
                cacheKey = new DataCacheKey(job.currentSourceKey, job.signature);
            }
            // The locked wrapper is both what the deferred encode manager will write and what is
            // handed to the transcoder.
            LockedResource locked = LockedResource.obtain(transformed);
            transformed = locked;
            DecodeJob.DeferredEncodeManager manager = job.deferredEncodeManager;
            manager.key = cacheKey;
            manager.encoder = encoder;
            manager.toEncode = locked;
        }

        return this.transcoder.transcode(transformed, options);
    }

    /**
     * Tries each decoder in list order, skipping any whose canHandle returns false and stopping at
     * the first non-null result. An IOException, RuntimeException or OutOfMemoryError from a
     * decoder is added to exceptions, and the next decoder is tried. If none succeeds, including
     * when the decoder list is empty, a GlideException is thrown with failureMessage and a copy of
     * the collected errors.
     */
    @NonNull
    public final Resource<ResourceType> decodeResource(LoadData<DataType> rewinder,
            int width, int height,
            @NonNull DecodeOptions options,
            List<Throwable> exceptions) {
        Resource result = null;
        int size = this.decoders.size();

        for (int i = 0; i < size; i++) {
            ResourceDecoder decoder = this.decoders.get(i);

            try {
                if (decoder.canHandle(rewinder.getData(), options)) {
                    result = decoder.decode(rewinder.getData(), width, height, options);
                }
            } catch (IOException | RuntimeException | OutOfMemoryError e) {

                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    String log = StringDecoder.decode("") + decoder;
                }

                exceptions.add(e);
            }

            if (result != null) {
                break;
            }
        }

        if (result == null) {
            throw new GlideException(this.failureMessage, new ArrayList(exceptions));
        } else {
            return result;
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode("")
                + this.dataClass + StringDecoder.decode("")
                + this.decoders + StringDecoder.decode("")
                + this.transcoder + '}';
    }
}
