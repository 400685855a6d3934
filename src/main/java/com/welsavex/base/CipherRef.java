package com.welsavex.base;

/**
 * Holds the javax.crypto.Cipher that KeyStoreCrypto.getCipher made.
 */
public final class CipherRef {
    /**
     * Typed as Object; cast it to javax.crypto.Cipher before use.
     */
    public final Object cipher;

    public CipherRef(Object cipher) {
        this.cipher = cipher;
    }
}
