package com.welsavex.base;

/**
 * What a task hands to ResultCallback.onSuccess when it completes.
 */
public class Result {
}
