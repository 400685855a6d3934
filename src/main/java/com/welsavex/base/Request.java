package com.welsavex.base;

/**
 * A load that fills a Target.
 */
public interface Request {
}
