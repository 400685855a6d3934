package com.welsavex.base;

/**
 * What the card's platform supports for drawing its background.
 */
public interface CardFeatures {
}
