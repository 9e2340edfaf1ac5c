package com.quarivik.supercleaner.core;

import java.util.Random;

/** The app's shared source of random numbers. */
public final class RandomHelper extends Random {

    public static final RandomHelper INSTANCE = new RandomHelper();

    private RandomHelper() {
    }
}
