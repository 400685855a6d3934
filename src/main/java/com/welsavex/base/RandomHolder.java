/*
 * Holds one shared Random in a replaceable static, so every caller of instance.random() draws from
 * the same sequence.
 */
package com.welsavex.base;

import java.util.Random;

/** The app's shared source of random numbers. */
public final class RandomHolder {
    /**
     * Not final, so it can be replaced, for example with a seeded Random.
     */
    public static RandomHolder instance = new RandomHolder(new Random());

    public final Random source;

    public RandomHolder(Random source) {
        this.source = source;
    }

    public final Random random() {
        return source;
    }
}
