package com.welsavex.base;

/** Empty result holder supplied by VibratorSupplier kind 1. */
public final class ResultHolder {
}
