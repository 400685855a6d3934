package com.welsavex.base;

/** The day/night state a provider of type 0 (context and location manager) starts from. */
public final class DefaultState {
}
