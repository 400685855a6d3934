package com.welsavex.base;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * Loads the emoji font from a font provider, on a background thread (TaskRunnable kind 7), and
 * reports it to callback; a null callback means nobody waits any more.
 */
public final class FontMetadataLoader {
    public final Context context;
    public final FontRequest request;
    public final Object lock = new Object();
    public FontCallback callback;

    public FontMetadataLoader(Context context, FontRequest request) {
        // Application context, so a loader kept by the background thread does not hold an
        // activity.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    /** Asks the provider; throws when it is missing or returns no usable font. */
    public FontInfo retrieveFontInfo() {
        FontsContractCompat.FontFamilyResult result;
        try {
            // Blocking call with no cancellation signal; it cannot be stopped once started.
            result = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        // Any status other than STATUS_OK throws, with the code in the message.
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font is used; its result code is passed on unchecked.
        return new FontInfo(fonts[0].getUri(), fonts[0].getResultCode());
    }

    /** Drops the callback once loading has ended, either way. */
    public void cleanUp() {
        // Taken under lock, which guards every change of callback.
        synchronized (lock) {
            callback = null;
        }
    }
}
