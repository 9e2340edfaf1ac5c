package com.quarivik.supercleaner.core;

/** The ad policy handed to the ad layer at start-up; the app sets no rule of its own. */
public final class AdPolicy {
}
