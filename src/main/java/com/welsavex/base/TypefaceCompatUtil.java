/*
 * Maps a provider file read-only into memory, so its bytes can be read without copying them into a
 * heap array.
 */
package com.welsavex.base;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** File helpers for fonts. */
public final class TypefaceCompatUtil {
    private TypefaceCompatUtil() {
    }

    /** The file behind uri mapped read-only, or null when it cannot be opened. */
    public static MappedByteBuffer mmap(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                // Maps the whole file, from offset 0 to its size at this moment.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            // A failure to open or map yields null, the same as a null descriptor.
            return null;
        }
    }
}
