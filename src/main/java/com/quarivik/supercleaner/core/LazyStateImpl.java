/*
 * Computes a value on first getValue and caches it, with double-checked locking around a volatile
 * field. The unset sentinel marks the value as not yet computed.
 */
package com.quarivik.supercleaner.core;

/** Thread-safe lazy value: the initializer runs once, under the given lock (or this object). */
public final class LazyStateImpl<T> implements LazyState<T> {
    private static final Object UNSET = new Object();

    private Function0<? extends T> initializer;
    private volatile Object value = UNSET;
    private final Object lock;

    public LazyStateImpl(Function0<? extends T> initializer, Object lock, int mask) {
        this.initializer = initializer;
        // Bit 2 of mask, or a null lock, makes the object lock on itself. For example, mask 2
        // ignores any lock passed in.
        this.lock = (mask & 2) != 0 || lock == null ? this : lock;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getValue() {
        Object current = value;
        // The fast path reads the volatile field once, without taking the lock.
        if (current != UNSET) {
            return (T) current;
        }
        synchronized (lock) {
            // The check is repeated under the lock, so a thread that lost the race sees the stored
            // value, and the initializer runs only once.
            if (value == UNSET) {
                value = initializer.invoke();
                // Dropping the initializer lets whatever it captured be collected.
                initializer = null;
            }
            return (T) value;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }
}
