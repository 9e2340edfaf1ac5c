/*
 * Turns cache keys into hex digest strings. Results are kept in an LRU cache sized 1000, and up to
 * 10 pooled MessageDigest holders are reused so that a digest is not created for each call.
 * getDigest checks the cache under its lock, computes the digest outside the lock on a miss, and
 * then stores the result.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheKeyDigester {

    public final LruCache<CacheKey, String> cache = new LruCache<>(1000L);
    public final Pools.Pool<DigestHolder> pool = Pools2.createPool(10, new Pools2.ObjectFactory() {
        @Override
        public Object create() {
            try {
                return new DigestHolder(MessageDigest.getInstance(StringDecoder.decode("")));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        }
    });

    public String getDigest(CacheKey key) {
        String digest;
        // The lock covers only get and put, so two threads that miss on the same key may both
        // compute it; they store the same string.
        synchronized (cache) {
            digest = cache.get(key);
        }
        if (digest == null) {
            DigestHolder holder = pool.acquire();
            // The pool's factory creates holders on demand, so this check guards only against a
            // factory that returns null.
            Preconditions.checkNotNull(holder);
            try {
                key.updateDiskCacheKey(holder.messageDigest);
                // MessageDigest.digest() resets the digest, so the holder goes back to the pool
                // ready for the next key.
                digest = HexUtils.toHexString(holder.messageDigest.digest());
            } finally {
                pool.release(holder);
            }
        }
        synchronized (cache) {
            cache.put(key, digest);
        }
        return digest;
    }

    public static final class DigestHolder implements Pools2.Poolable {

        public final MessageDigest messageDigest;
        public final StateVerifier verifier = new StateVerifier.Builder();

        public DigestHolder(MessageDigest digest) {
            messageDigest = digest;
        }

        @NonNull
        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }
}
