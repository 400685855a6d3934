/*
 * A callback that receives either a Result on success or an Exception on failure.
 */
package com.welsavex.base;

public interface ResultCallback {
    void onSuccess(Result result);
    void onFailure(Exception e);
}
