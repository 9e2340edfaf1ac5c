/*
 * Combines several loaders for one model into a single result whose fetcher tries the collected
 * fetchers one after another. build asks every loader that handles the model, keeps the fetcher of
 * each non-null result, and wraps them in a MultiDataFetcher. That fetcher registers itself as the
 * handler of the current fetcher and advances on null data or failure. After the last fetcher it
 * reports one DecodeFailedException carrying the collected exceptions. Exception lists are taken
 * from the shared pool and returned to it.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 组合多个{@link EncoderRegistry}，合并所有能处理该模型的结果。
 */
public class MultiModelLoader<Model, Data> implements EncoderRegistry<Model, Data> {
    public final List<EncoderRegistry<Model, Data>> loaders;
    public final Pools.Pool<List<Throwable>> listPool;

    public MultiModelLoader(@NonNull List<EncoderRegistry<Model, Data>> loaders,
                     @NonNull Pools.Pool<List<Throwable>> listPool) {
        this.loaders = loaders;
        this.listPool = listPool;
    }

    @Override public String toString() {
        return StringDecoder.decode("") + Arrays.toString(loaders.toArray()) + '}';
    }

    @Override
    public EncoderEntry<Data> build(@NonNull Model model, int width, int height, @NonNull DecodeOptions options) {
        int size = loaders.size();
        List<DataBuilder<Data>> fetchers = new ArrayList<>(size);
        // Each non-null result overwrites sourceKey, so the key of the last one wins; build
        // returns null when no loader produced a result.
        Key sourceKey = null;
        for (int i = 0; i < size; i++) {
            EncoderRegistry<Model, Data> loader = loaders.get(i);
            if (loader.handles(model)) {
                EncoderEntry<Data> loadData = loader.build(model, width, height, options);
                if (loadData != null) {
                    sourceKey = loadData.key;
                    fetchers.add(loadData.fetcher);
                }
            }
        }

        return !fetchers.isEmpty() && sourceKey != null
                ? new EncoderEntry<>(sourceKey, new MultiDataFetcher<>(fetchers, listPool)) : null;
    }

    @Override
    public boolean handles(@NonNull Model model) {
        for (EncoderRegistry<Model, Data> loader : loaders) {
            if (loader.handles(model)) { return true; }
        }
        return false;
    }

    /**
     * currentIndex, priority and callback hold the progress of one load, and loadNextOrFail reuses
     * the stored priority and callback to restart at the next index.
     */
    public static class MultiDataFetcher<Data> implements DataBuilder<Data>, DataBuilder.Handler<Data> {
        public final List<DataBuilder<Data>> loaders;
        public final Pools.Pool<List<Throwable>> exceptionPool;

        public int currentIndex;
        public Priority priority;
        public Handler<? super Data> callback;

        @Nullable public List<Throwable> exceptions;
        public boolean isCancelled;

        public MultiDataFetcher(@NonNull List<DataBuilder<Data>> loaders,
                         @NonNull Pools.Pool<List<Throwable>> exceptionPool) {
            this.exceptionPool = exceptionPool;
            // Rejecting an empty list lets getDataClass, getDataSource and loadData rely on index
            // 0 existing.
            if (loaders.isEmpty()) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            this.loaders = loaders;
            currentIndex = 0;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull Handler<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            exceptions = exceptionPool.acquire();
            // This object is passed on instead of the caller's callback, so each result goes
            // through onDataReady or onLoadFailed here first. A cancellation flagged while the
            // start ran is forwarded again to every fetcher.
            loaders.get(currentIndex).loadData(priority, this);

            if (isCancelled) {
                cancel();
            }
        }

        @Override
        public void cleanup() {
            if (exceptions != null) {
                exceptionPool.release(exceptions);
            }
            exceptions = null;
            for (DataBuilder<Data> fetcher : loaders) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            isCancelled = true;
            for (DataBuilder<Data> fetcher : loaders) {
                fetcher.cancel();
            }
        }

        @Override
        @NonNull
        public Class<Data> getDataClass() {
            return loaders.get(0).getDataClass();
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            return loaders.get(0).getDataSource();
        }

        @Override
        public void onDataReady(@Nullable Data data) {
            // Null data counts as a miss and moves on, like a failure but without recording an
            // exception.
            if (data != null) {
                callback.onDataReady(data);
            } else {
                loadNextOrFail();
            }
        }

        @Override
        public void onLoadFailed(@NonNull Exception e) {
            List<Throwable> list = exceptions;
            Preconditions.checkNotNull(list);
            list.add(e);
            loadNextOrFail();
        }

        public final void loadNextOrFail() {
            if (isCancelled) {
                return;
            }

            // With three fetchers, a miss at index 0 or 1 advances, while a miss at index 2
            // reports failure with a copy of the list, so cleanup can still release the pooled
            // list.
            if (currentIndex < loaders.size() - 1) {
                currentIndex++;
                loadData(priority, callback);
            } else {
                Preconditions.checkNotNull(exceptions);
                callback.onLoadFailed(
                        new DecodeFailedException(StringDecoder.decode(""), new ArrayList<>(exceptions)));
            }
        }
    }
}
