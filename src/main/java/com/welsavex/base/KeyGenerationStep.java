package com.welsavex.base;

import android.content.Context;

import java.security.GeneralSecurityException;

/**
 * Makes a new key under an alias in the device key store.
 */
public interface KeyGenerationStep {
    /**
     * Only GeneralSecurityException can escape as a checked exception.
     */
    void generateKey(KeyStoreCrypto crypto, String alias, Context context) throws GeneralSecurityException;
}
