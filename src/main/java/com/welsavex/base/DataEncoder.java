package com.welsavex.base;

import java.io.File;
import java.security.MessageDigest;

/**
 * Writes data to a file, and adds what sets it apart to a cache-key digest.
 */
public interface DataEncoder {
    boolean writeToFile(Object data, File file, EncodeOptions options);

    /**
     * Only what sets the value apart goes in, so equal inputs give equal digests.
     */
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
