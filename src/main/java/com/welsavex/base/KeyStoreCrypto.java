package com.welsavex.base;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Encrypts with keys kept in the device key store; the steps (CipherStrategy, KeyGenerationStep)
 * get it passed and make their ciphers here.
 */
public final class KeyStoreCrypto {
    /** A cipher for transformation from the named security provider. */
    public static CipherRef getCipher(String transformation, String provider) throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        // With a named provider, a missing provider throws NoSuchProviderException instead of
        // falling back to another provider.
        return new CipherRef(Cipher.getInstance(transformation, provider));
    }
}
