package com.quarivik.supercleaner.core;

/** The owner of an evaluator (the animated view it works for). */
public interface EvaluatorOwner {
}
