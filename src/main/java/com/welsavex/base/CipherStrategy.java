/*
 * Each call receives the KeyStoreCrypto, the API level, a key-store entry and the input bytes, and
 * returns the resulting bytes.
 */
package com.welsavex.base;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * Encrypts and decrypts with a key-store entry.
 */
public interface CipherStrategy {
    byte[] encrypt(KeyStoreCrypto crypto, int apiLevel, KeyStore.Entry entry, byte[] bytes) throws GeneralSecurityException;

    byte[] decrypt(KeyStoreCrypto crypto, int apiLevel, KeyStore.Entry entry, byte[] bytes) throws GeneralSecurityException;
}
