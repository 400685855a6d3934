package com.welsavex.base;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Writes ByteBuffers to files.
 */
public final class ByteBufferFiles {
    private ByteBufferFiles() {
    }

    /** Writes the whole buffer to file, replacing what it held; the buffer is rewound after. */
    public static void write(ByteBuffer buffer, File file) throws IOException {
        // Writes from 0 to the limit, whatever the position was on entry.
        buffer.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            FileChannel channel = raf.getChannel();
            // Truncating first means a shorter buffer leaves no old bytes behind.
            channel.truncate(0);
            // A write may take only part of the buffer, so loop until none remains.
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
            channel.force(false);
        } finally {
            buffer.position(0);
        }
    }
}
