package com.quarivik.supercleaner.core;

import java.util.concurrent.LinkedBlockingQueue;

/** Unbounded work queue of the pools made with QueueType.ELASTIC. */
public final class ElasticQueue extends LinkedBlockingQueue<Runnable> {
}
