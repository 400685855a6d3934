package com.welsavex.base;

/** A running piece of work that can be given up. */
public interface Disposable {
    void dispose();
}
