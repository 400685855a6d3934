/*
 * Turns the first openable font in a provider list into a typeface of the given style. Entries
 * with a nonzero resultCode are skipped, and the rest are opened read-only through the content
 * resolver. Below API 26 the bytes are copied to a cache file and loaded from it; newer releases
 * build straight from the descriptor.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Builds typefaces from provider font files. */
public class TypefaceCompat {
    public static final TypefaceCompat impl = new TypefaceCompat();

    /** The typeface of the first usable font, or null when none can be opened. */
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        for (FontInfo font : fonts) {
            if (font.resultCode != 0) {
                continue;
            }
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.uri, "r", null)) {
                if (pfd != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // No builder over a descriptor before API 26: go through a cache file.
                    File file = new File(context.getCacheDir(), ".font" + android.os.Process.myPid());
                    try (InputStream in = new FileInputStream(pfd.getFileDescriptor());
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] chunk = new byte[8192];
                        // Copies in 8 KB chunks until read returns 0 or -1.
                        for (int n; (n = in.read(chunk)) > 0; ) {
                            out.write(chunk, 0, n);
                        }
                        // The stream is closed before the typeface is read back from the file.
                        out.close();
                        return Typeface.create(Typeface.createFromFile(file), style);
                    } finally {
                        // The cache file is deleted whether loading succeeded or threw.
                        file.delete();
                    }
                }
                if (pfd != null) {
                    return Typeface.create(new Typeface.Builder(pfd.getFileDescriptor()).build(), style);
                }
            } catch (Exception e) {
                // Any failure ends the search with null rather than trying the remaining fonts.
                return null;
            }
        }
        // Reached when fonts is empty, when every entry is skipped, or when each descriptor came
        // back null.
        return null;
    }
}
