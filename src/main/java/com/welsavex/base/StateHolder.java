package com.welsavex.base;

/** Empty state holder supplied by VibratorSupplier kind 0. */
public final class StateHolder {
}
