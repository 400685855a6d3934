package com.welsavex.base;

import java.util.concurrent.Callable;

/** The value task: gives its int. (Minimal; issue 9 owns the background path.) */
public final class IntValueSource implements Callable<Integer> {
    public final int value;

    public IntValueSource(int value) {
        this.value = value;
    }

    @Override
    public Integer call() {
        return value;
    }
}
