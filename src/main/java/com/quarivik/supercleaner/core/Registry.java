/*
 * Holds stores for encoders, model loaders, data rewinders, resource decoders, resource encoders,
 * rewinder factories, transcoders and image header parsers. The constructor creates them all and
 * they last as long as the object. Each append or register method adds an entry under a lock on
 * its own store and returns this, so calls can be chained. getModelLoaders builds and caches the
 * loader list for each model class, then keeps only the loaders that say they handle the given
 * model. Lookup failures are reported through RegistryException subclasses, which are unchecked.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Registry {
    public final SourceEncoderStore sourceEncoderRegistry;
    public final EncoderStore encoderRegistry;
    /**
     * The same pool is handed to ModelLoaderRegistry in the constructor.
     */
    public final Pools.Pool<List<Throwable>> listPool;
    public final ModelLoaderRegistry modelLoaderRegistry;
    /**
     * Despite its name, this field holds the DataRewinderStore that appendDataRewinder fills.
     */
    public final DataRewinderStore imageDecoderRegistry;
    public final ResourceDecoderStore resourceDecoderRegistry;
    public final ResourceEncoderStore resourceEncoderRegistry;
    public final RewinderStore rewinderRegistry;
    public final TranscoderStore transcoderRegistry;
    public final ImageHeaderParserRegistry imageHeaderParserRegistry;
    /**
     * The constructor puts BUCKET_HEAD first and BUCKET_TAIL last in the resource decoder bucket
     * order.
     */
    public static final String BUCKET_HEAD;
    public static final String BUCKET_TAIL;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        BUCKET_HEAD = StringDecoder.decode("");
        BUCKET_TAIL = StringDecoder.decode("");
    }

    public Registry() {
        SourceEncoderStore e = new SourceEncoderStore();
        this.sourceEncoderRegistry = e;
        EncoderStore em = new EncoderStore();
        this.encoderRegistry = em;
        Pools.Pool<List<Throwable>> ldp = Pools2.create();
        this.listPool = ldp;
        ModelLoaderRegistry multiModelLoaderFactory = new ModelLoaderRegistry(ldp);
        this.modelLoaderRegistry = multiModelLoaderFactory;
        DataRewinderStore drs = new DataRewinderStore();
        this.imageDecoderRegistry = drs;
        ResourceDecoderStore em2 = new ResourceDecoderStore();
        this.resourceDecoderRegistry = em2;
        ResourceEncoderStore rs = new ResourceEncoderStore();
        this.resourceEncoderRegistry = rs;
        RewinderStore rs2 = new RewinderStore();
        this.rewinderRegistry = rs2;
        TranscoderStore transcoderStore = new TranscoderStore();
        this.transcoderRegistry = transcoderStore;
        ImageHeaderParserRegistry imageHeaderParserATList = new ImageHeaderParserRegistry();
        this.imageHeaderParserRegistry = imageHeaderParserATList;
        // With three names a, b and c, the order becomes [BUCKET_HEAD, a, b, c, BUCKET_TAIL].
        List<String> bucket = Arrays.asList(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );

        // The capacity only fits the three names, so the list grows when the head and tail are
        // added.
        List<String> buckets = new ArrayList<>(bucket.size());
        buckets.addAll(bucket);
        buckets.add(0, BUCKET_HEAD);
        buckets.add(BUCKET_TAIL);
        // Puts the given buckets first, keeping any previously registered ones after them.
        synchronized (em2) {
            // The old order is copied before clearing so earlier buckets can be added back
            // afterwards. For example, existing [x, a] with new [HEAD, a, b, c, TAIL] gives [HEAD,
            // a, b, c, TAIL, x].
            List<String> toSort = new ArrayList<>(em2.buckets);
            em2.buckets.clear();
            for (String b : buckets) {
                em2.buckets.add(b);
            }

            for (String b : toSort) {
                // The contains check stops a bucket that is already in the new order from being
                // listed twice.
                if (!buckets.contains(b)) {
                    em2.buckets.add(b);
                }
            }
        }
    }

    @NonNull
    public <Data, TResource> Registry appendSourceDecoder(@NonNull String bucket, @NonNull Class<Data> dataClass,
                                                          @NonNull Class<TResource> resourceClass, @NonNull ResourceDecoder<Data, TResource> decoder) {
        synchronized (this.resourceDecoderRegistry) {
            // Each entry goes at the end of the named bucket, so decoders appended earlier to the
            // same bucket stay ahead of it.
            this.resourceDecoderRegistry.getBucket(bucket).add(new ResourceDecoderStore.Entry<>(dataClass, resourceClass, decoder));
        }

        return this;
    }

    @NonNull
    public <TResource> Registry appendResourceEncoder(@NonNull Class<TResource> resourceClass, @NonNull ResourceEncoder<TResource> encoder) {
        synchronized (this.resourceEncoderRegistry) {
            // Entries keep registration order because each one is added at the end.
            this.resourceEncoderRegistry.entries.add(new ResourceEncoderStore.Entry<>(resourceClass, encoder));
        }

        return this;
    }

    @NonNull
    public <TResource, Transcode> Registry appendTranscoder(@NonNull Class<TResource> resourceClass, @NonNull Class<Transcode> transcodeClass,
                                                            @NonNull ResourceTransformation2<TResource, Transcode> transcoder) {
        synchronized (this.transcoderRegistry) {
            this.transcoderRegistry.entries.add(new TranscoderStore.Entry<>(resourceClass, transcodeClass, transcoder));
        }

        return this;
    }

    @NonNull
    public <Model, Data> Registry appendModelLoader(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
                                                    @NonNull ModelLoaderFactory<Model, Data> factory) {
        ModelLoaderRegistry mf = this.modelLoaderRegistry;
        // The model loader store is locked first and its multi factory second; other code that
        // takes both locks has to use the same order.
        synchronized (mf) {
            MultiModelLoaderFactory m = mf.multiFactory;
            synchronized (m) {
                MultiModelLoaderFactory.Entry<?, ?> e = new MultiModelLoaderFactory.Entry<>(modelClass, dataClass, factory);
                // Inserting at index size() appends, so factories stay in the order they were
                // registered.
                m.entries.add(m.entries.size(), e);
            }

            // Clearing the per-class cache makes getModelLoaders rebuild its lists, so the new
            // factory is picked up.
            mf.cache.entries.clear();
        }

        return this;
    }

    @NonNull
    public <Data> Registry appendDataRewinder(@NonNull Class<Data> dataClass, @NonNull DataRewinder<Data> rewinder) {
        synchronized (this.imageDecoderRegistry) {
            this.imageDecoderRegistry.entries.add(new DataRewinderStore.Entry<>(dataClass, rewinder));
        }

        return this;
    }

    @NonNull
    public Registry registerRewinderFactory(@NonNull LoadData.Factory<?> factory) {
        synchronized (this.rewinderRegistry) {
            // The map is keyed by the factory's data class, so a second factory for the same class
            // replaces the first.
            this.rewinderRegistry.entries.put(factory.getDataClass(), factory);
        }

        return this;
    }

    @NonNull
    public List<ImageHeaderParser> getImageHeaderParsers() {
        List<ImageHeaderParser> p = null;
        synchronized (this.imageHeaderParserRegistry) {
            p = this.imageHeaderParserRegistry.parsers;
        }

        // An empty parser list is treated as a failure instead of being returned.
        if (p.isEmpty()) {
            throw new Registry.NoImageHeaderParserException();
        } else {
            return p;
        }
    }

    public static final class NoImageHeaderParserException extends Registry.RegistryException {
        public NoImageHeaderParserException() {
            super(StringDecoder.decode(""));
        }
    }

    public static class NoModelLoaderAvailableException extends Registry.RegistryException {
        public NoModelLoaderAvailableException(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            super(StringDecoder.decode("") + modelClass + StringDecoder.decode("") + dataClass);
        }

        public NoModelLoaderAvailableException(@NonNull Object model) {
            super(StringDecoder.decode("") + model.getClass());
        }

        /**
         * The message holds both the loaders found for the model's class and the model itself.
         */
        public <M> NoModelLoaderAvailableException(@NonNull M model, @NonNull List<EncoderRegistry<M, ?>> loaders) {
            super(StringDecoder.decode("") + loaders + StringDecoder.decode("") + model);
        }
    }

    public static class NoResultEncoderException extends Registry.RegistryException {
        public NoResultEncoderException(@NonNull Class<?> resourceClass) {
            super(StringDecoder.decode("") + resourceClass + StringDecoder.decode(""));
        }
    }

    public static class NoResourceEncoderException extends Registry.RegistryException {
        public NoResourceEncoderException(@NonNull Class<?> resourceClass) {
            super(StringDecoder.decode("") + resourceClass);
        }
    }

    /**
     * RegistryException extends RuntimeException, so the lookup methods do not declare it.
     */
    public static class RegistryException extends RuntimeException {
        public RegistryException(@NonNull String message) {
            super(message);
        }
    }

    @NonNull
    public <Model> List<EncoderRegistry<Model, ?>> getModelLoaders(@NonNull Model model) {
        ModelLoaderRegistry mf = this.modelLoaderRegistry;
        List<EncoderRegistry<Model, ?>> v = null;
        // The cache is keyed by the model's runtime class, so each subclass gets its own entry.
        Class modelClass = model.getClass();
        // Loaders per model class are cached until a new model loader is appended.
        synchronized (mf) {
            ModelLoaderRegistry.Cache.Entry entry = mf.cache.entries.get(modelClass);
            if (entry != null) {
                v = entry.loaders;
            }

            // On a cache miss the list is built by the multi factory, wrapped as unmodifiable and
            // stored for later calls.
            if (v == null) {
                v = Collections.unmodifiableList(mf.multiFactory.build(modelClass));
                mf.cache.put(modelClass, v);
            }
        }

        // If no loader is registered for the class at all, the exception names only the model.
        if (v.isEmpty()) {
            throw new Registry.NoModelLoaderAvailableException(model);
        } else {
            int size = v.size();
            boolean isEmpty = true;
            List<EncoderRegistry<Model, ?>> filteredV = Collections.emptyList();

            for (int i = 0; i < size; ++i) {
                EncoderRegistry<Model, ?> loader = v.get(i);
                if (loader.handles(model)) {
                    if (isEmpty) {
                        // The filtered list is created only at the first match, sized for the
                        // loaders still left. For example, with five loaders and the first match
                        // at i = 2, the capacity is 3.
                        filteredV = new ArrayList<>(size - i);
                        isEmpty = false;
                    }

                    ((List<EncoderRegistry<Model, ?>>) filteredV).add(loader);
                }
            }

            // If loaders exist but none handles this model, the exception lists every loader found
            // for the class.
            if (filteredV.isEmpty()) {
                throw new Registry.NoModelLoaderAvailableException(model, v);
            } else {
                // The caller gets a new list, separate from the cached unmodifiable one.
                return filteredV;
            }
        }
    }

}
