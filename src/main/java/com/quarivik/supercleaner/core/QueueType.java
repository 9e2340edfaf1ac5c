package com.quarivik.supercleaner.core;

/** Work queue of a pool: FIXED queues every task, ELASTIC grows the pool before it queues. */
public enum QueueType {
    FIXED,
    ELASTIC
}
