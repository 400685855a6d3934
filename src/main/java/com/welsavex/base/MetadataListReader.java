/*
 * Walks a font's table directory to the tagged table, and inside it to the tagged data map,
 * returning only that map's bytes as a little-endian slice.
 */
package com.welsavex.base;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Finds the emoji metadata ('Emji' entry of the 'meta' table) in an OpenType font file. */
public final class MetadataListReader {
    private static final int META_TAG = 0x6D657461; // 'meta'
    private static final int EMJI_TAG = 0x456D6A69; // 'Emji'

    private MetadataListReader() {
    }

    /** The metadata bytes. */
    public static ByteBuffer read(ByteBuffer font) throws IOException {
        // The duplicate lets limit and position move below without touching the caller's buffer.
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        try {
            int numTables = buffer.getShort(4) & 0xFFFF;
            for (int i = 0; i < numTables; i++) {
                // Directory records start at byte 12 and take 16 bytes each, with the tag first
                // and the table offset at +8, so record 2 begins at 44.
                int record = 12 + 16 * i;
                if (buffer.getInt(record) != META_TAG) {
                    continue;
                }
                int meta = buffer.getInt(record + 8);
                int maps = buffer.getInt(meta + 12);
                for (int j = 0; j < maps; j++) {
                    // Maps start 16 bytes into the table and take 12 bytes each: tag, offset from
                    // the table start, then length.
                    int map = meta + 16 + 12 * j;
                    if (buffer.getInt(map) == EMJI_TAG) {
                        int start = meta + buffer.getInt(map + 4);
                        buffer.limit(start + buffer.getInt(map + 8));
                        buffer.position(start);
                        return buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // An offset outside the buffer surfaces here and is rethrown as IOException.
            throw new IOException("Cannot read metadata.", e);
        }
        throw new IOException("Cannot read metadata.");
    }
}
