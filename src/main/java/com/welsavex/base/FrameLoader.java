package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

/** Loads a GIF's frames from its raw bytes; the first frame is decoded on demand. */
public final class FrameLoader {
    public final Decoder decoder;
    public Bitmap firstFrame;

    public FrameLoader(ByteBuffer rawData) {
        this.decoder = new Decoder(rawData);
    }

    public Bitmap getFirstFrame() {
        if (firstFrame == null) {
            // A read-only view has its own position, so rewinding it leaves the shared buffer's
            // position alone.
            ByteBuffer data = decoder.rawData.asReadOnlyBuffer();
            data.position(0);
            // Copies from 0 to limit, whatever position the caller left the buffer at.
            byte[] bytes = new byte[data.limit()];
            data.get(bytes);
            // decodeByteArray returns null for undecodable bytes; firstFrame then stays null and
            // decoding is retried next call.
            firstFrame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return firstFrame;
    }

    /** The GIF being decoded, over its raw bytes. */
    public static final class Decoder {
        public final ByteBuffer rawData;

        public Decoder(ByteBuffer rawData) {
            this.rawData = rawData;
        }
    }
}
