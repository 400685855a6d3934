/*
 * Contract for a KeyWrapper's algorithm. initialize takes the wrapper's alias and a context.
 * wrapKey and unwrapKey turn data into protected bytes and back, using a key-store entry and a
 * version number.
 */
package com.welsavex.base;

import android.content.Context;

import java.security.KeyStore;

/** How a KeyWrapper protects data with a key-store key. */
public interface KeyAlgorithm {
    byte[] wrapKey(KeyWrapper wrapper, int version, KeyStore.Entry entry, byte[] data) throws Exception;

    byte[] unwrapKey(KeyWrapper wrapper, int version, KeyStore.Entry entry, byte[] data) throws Exception;

    void initialize(KeyWrapper wrapper, String alias, Context context) throws Exception;

    String getAlgorithm();
}
