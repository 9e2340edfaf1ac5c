package com.quarivik.supercleaner.core;

public interface TaskResult<R> {
}
